/*
 * Checks the plug-in's commands, tab completion and mining by the exact text they print. All tests
 * share one server, loaded once, with its single player Steve and his world. So the inventory is
 * emptied before each test, but broken blocks stay broken, hence the distinct x positions clicked.
 */
package qu.moon.miner;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

import qu.moon.miner.manager.MinerManager;

// Drives the stand-in server as its console does, with the plug-in loaded from the test class path.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MinerTest {
    /**
     * Its constructor makes it Bukkit's server, so the static Bukkit calls work from here on.
     */
    static final Server server = new Server();
    /**
     * Static, so one directory holds the plug-in's data folder for every test.
     */
    @TempDir
    static Path folder;
    /**
     * Kept because loading happens only once, for the start test to inspect.
     */
    static String banners;
    static PlayerInventory inventory;

    @BeforeAll
    static void start() throws Throwable {
        // JavaPlugin.load names the data folder after the name in plugin.yml, which the file
        // checks expect to be CustomMiners.
        banners = capture(() -> server.load(MinerTest.class.getClassLoader(), folder.toFile()));
        inventory = Bukkit.getPlayer("Steve").getInventory();
    }

    @AfterAll
    static void stop() throws Throwable {
        assertEquals("Custom Miners: Good night <3\n", capture(server::stop));
    }

    @BeforeEach
    void emptyInventory() {
        // Give fills the first empty slot, so each test starts again from slot 0.
        for (int slot = 0; slot < 36; slot++)
            inventory.setItem(slot, null);
    }

    @Test
    void start_loadsToolsAndSavesFiles() throws Throwable {
        assertTrue(banners.contains("Plugin version: §c1.0"), banners);
        expect("miner list", "§cMiners: §7Drill, Spade\n");
        assertTrue(Files.exists(folder.resolve("CustomMiners/items.yml")) && Files.exists(folder.resolve("bStats/config.yml")));
    }

    @Test
    void give_fillsFirstFreeSlot_dropsWhatDoesNotFit() throws Throwable {
        expect("miner give Steve Drill", "[Steve] §aYou got the miner §2Drill\n");
        run("miner give Steve Spade");
        assertEquals("Spade", MinerManager.getByItemStack(inventory.getItem(1)).getName());
        // Filling slots 2 to 35 leaves no empty slot, so the next Drill cannot be stored and is
        // dropped instead.
        for (int slot = 2; slot < 36; slot++)
            inventory.setItem(slot, inventory.getItem(0));
        expect("miner give Steve Drill", "Dropped DIAMOND_PICKAXE at 0 64 0\n[Steve] §aYou got the miner §2Drill\n");
    }

    @Test
    void info_andUnknownNames() throws Throwable {
        expect("miner info Spade", "§7Name: §cSpade\n§7Display name: §c§eSpade\n§7Material: §cDIAMOND_SHOVEL\n§7Data: §c5\n");
        expect("miner info Nope", "§cMiner §4Nope §cdoes not exist\n");
        // The server knows only Steve, so Bob finds no player.
        expect("miner give Bob Drill", "§cPlayer Bob is offline\n");
        expect("miner give Steve Nope", "§cTool Nope is not exists\n");
    }

    @Test
    void guards() throws Throwable {
        // A leading slash makes Steve the sender, and as a player he has no permissions.
        expect("/miner list", "[Steve] §cYou don't have a permissions §4qucode.miner\n");
        String usage = run("miner");
        assertTrue(usage.startsWith("§cCurrent usage:\n"), usage);
        expect("miner give Steve", usage);
    }

    @Test
    void tabCompletion() throws Throwable {
        // The trailing space leaves an empty last argument, as the command map splits with limit
        // -1, so every subcommand matches.
        expect("tab miner ", "[give, list, info, reload]\n");
        expect("tab miner info ", "[Drill, Spade]\n");
        expect("tab miner give Steve D", "[Drill]\n");
        expect("tab miner give St", "[Steve]\n");
    }

    @Test
    void mining_breaksAllowedBlocksOfThePattern() throws Throwable {
        run("miner give Steve Drill");
        // DIRT lies from y=60 up: the Drill breaks STONE only
        expect("click 0 59 0", "Dropped STONE at 0 59 0\nDropped STONE at 1 59 0\nDropped STONE at -1 59 0\n"
                + "Dropped STONE at 0 58 0\nDropped STONE at 1 58 0\nDropped STONE at -1 58 0\n");
        // The world keeps its Block objects, so the blocks broken above stay broken and a second
        // click drops nothing.
        expect("click 0 59 0", "");
    }

    @Test
    void mining_cancelledBreakLeavesItsBlock() throws Throwable {
        // The world hands back this same Block object for the position, which the == check below
        // relies on.
        var kept = Bukkit.getPlayer("Steve").getWorld().getBlockAt(11, 50, 0);
        // The listener stays registered for later tests but cancels only this one block.
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onBreak(BlockBreakEvent event) {
                event.setCancelled(event.getBlock() == kept);
            }
        }, Miner.getMiner());
        run("miner give Steve Drill");
        // All blocks around y=50 are STONE, so only the cancelled break is missing from the drops.
        assertEquals(8, run("click 10 50 0").lines().count());
        assertEquals(Material.STONE, kept.getType());
    }

    @Test
    void mining_needsTheToolsPermission() throws Throwable {
        run("miner give Steve Spade");
        expect("click 20 61 0", "[Steve] §cYou need the permission §4miner.spade §cto use this miner\n");
    }

    @Test
    void mining_onlyWithAToolOfTheSameNameMaterialAndModelData() throws Throwable {
        // The emptied inventory leaves nothing in hand, so nothing happens.
        expect("click 30 59 0", "");
        inventory.setItem(0, drill(Material.DIAMOND_SHOVEL, 1001));
        expect("click 30 59 0", "");
        // Other or absent model data on a pickaxe with the same name matches no tool.
        assertNull(MinerManager.getByItemStack(drill(Material.DIAMOND_PICKAXE, 1002)));
        assertNull(MinerManager.getByItemStack(drill(Material.DIAMOND_PICKAXE, null)));
    }

    @Test
    @Order(Integer.MAX_VALUE) // the others read the shipped files
    void reload_readsTheEditedFiles() throws Throwable {
        // Spade is left out and Hammer added, so the checks below must read the edited file.
        Path data = folder.resolve("CustomMiners");
        Files.writeString(data.resolve("items.yml"), "Drill:\n  Material: DIAMOND_PICKAXE\n"
                + "Hammer:\n  Material: DIAMOND_PICKAXE\nTexturePackSettings:\n  Url: pack.zip\n");
        // The {name} in the new unknown-tool message is filled with the typed name.
        Files.writeString(data.resolve("config.yml"), "command:\n  exists: 'No miner {name}'\n");
        expect("miner reload", "§cPlugin has been reloaded.\n");
        expect("miner list", "§cMiners: §7Drill, Hammer\n");
        expect("miner info Spade", "No miner Spade\n");
    }

    /**
     * A null model data leaves hasCustomModelData false, for the no-data case.
     */
    static ItemStack drill(Material material, Integer customModelData) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§bDrill");
        meta.setCustomModelData(customModelData);
        item.setItemMeta(meta);
        return item;
    }

    static void expect(String line, String output) throws Throwable {
        // The whole output must match, trailing newlines included.
        assertEquals(output, run(line));
    }

    static String run(String line) throws Throwable {
        return capture(() -> server.console(line));
    }

    static String capture(Executable action) throws Throwable {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // UTF-8 on both sides keeps the § colour sign intact.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            action.execute();
        } finally {
            // Restored in finally, so a failing action does not keep capturing later output.
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
