/*
 * Turns one config section into a MinerTool. The item stack is built once here, while the display
 * name, permission, vectors and allowed blocks reread the section on every call. use checks the
 * permission, then adds each configured offset vector to the clicked location. For each of those
 * locations whose block type is allowed, it fires a BlockBreakEvent and, unless that is cancelled,
 * breaks the block with a silk-touch pickaxe. give adds the item to the inventory and drops
 * whatever does not fit at the player's feet.
 */
package qu.moon.miner;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

import qu.moon.miner.interfaces.MinerTool;
import qu.moon.miner.manager.MinerManager;
import qu.moon.miner.util.ChatUtil;

public class MinerCreator {

    public static MinerTool create(ConfigurationSection section) {
        String name = section.getName();
        // A missing "Material" key gives a NullPointerException, and an unknown name makes valueOf
        // throw IllegalArgumentException.
        Material material = Material.valueOf(section.getString("Material").toUpperCase());

        ItemStack itemStack = new ItemStack(material);
        ItemMeta meta = itemStack.getItemMeta();
        // The section name becomes the visible name, with the "Colour" codes prepended; for
        // example "&c" and "Drill" give a red "Drill".
        meta.setDisplayName(ChatUtil.color(section.getString("Colour") + name));

        if (section.isSet("CustomModelData"))
            meta.setCustomModelData(section.getInt("CustomModelData"));

        if (section.isSet("Lore"))
            meta.setLore(ChatUtil.color(section.getStringList("Lore")));

        // Sets the legacy damage value, truncated to a short.
        if (section.isSet("Data"))
            itemStack.setDurability((short) section.getInt("Data"));

        // getItemMeta returns a copy, so the edited meta has to be written back or the name, lore
        // and model data are lost.
        itemStack.setItemMeta(meta);

        return new MinerTool() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public String getDisplayName() {
                return ChatUtil.color(section.getString("Colour") + name);
            }

            @Override
            public String getPermission() {
                return section.isSet("Permission") ? section.getString("Permission") : null;
            }

            @Override
            public boolean hasPermission(Player player) {
                // With no "Permission" key set, every player may use the tool.
                return getPermission() != null ? player.hasPermission(getPermission()) : true;
            }

            @Override
            public ItemStack getItemStack() {
                return itemStack;
            }

            @Override
            public int getCustomModelData() {
                return hasCustomModelData() ? getItemStack().getItemMeta().getCustomModelData() : 0;
            }

            @Override
            public boolean hasCustomModelData() {
                return itemStack.hasItemMeta() ? itemStack.getItemMeta().hasCustomModelData() : false;
            }

            @Override
            public List<Vector> getVectors() {
                List<Vector> vectors = Lists.newArrayList();
                for (String v : section.getStringList("Vectors")) {
                    // Each entry is "x y z" with single spaces, e.g. "0 -1 0" becomes the block
                    // directly below; fewer than three parts or non-integers throw.
                    String[] xyz = v.split(" ");
                    vectors.add(new Vector(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2])));
                }
                return vectors;
            }

            @Override
            public boolean isRegistered() {
                // The anonymous class keeps identity equality, so only this exact instance counts
                // as registered.
                return MinerManager.getTools().contains(this);
            }

            @Override
            public List<Material> getAllowedBlocks() {
                List<Material> blocks = Lists.newArrayList();
                for (String s : section.getStringList("Blocks")) {
                    // An unknown block name throws IllegalArgumentException from valueOf.
                    Material material = Material.valueOf(s.toUpperCase(Locale.ROOT));
                    if (material != null) blocks.add(material);
                }

                return blocks;
            }

            @Override
            public void use(Player player, Location location) {
                // When this fails, a permission is set, so the replace below always receives a
                // non-null value.
                if (!hasPermission(player)) {
                    player.sendMessage(ChatUtil.color(Miner.getMiner().getConfig().getString("use.permission")
                            .replace("{permission}", getPermission())));
                    return;
                }

                // The clicked block comes first, then each offset; origin (10,64,10) with "0 -1 0"
                // also targets (10,63,10).
                List<Location> locations = Lists.newArrayList(location);
                for (Vector vector : getVectors()) {
                    locations.add(location.clone().toVector().add(vector).toLocation(location.getWorld()));
                }

                for (Location loc : locations) {
                    if (getAllowedBlocks().contains(loc.getBlock().getType())) {
                        // Firing the event lets other plugins veto each block before it is broken.
                        BlockBreakEvent breakEvent = new BlockBreakEvent(loc.getBlock(), player);
                        Bukkit.getPluginManager().callEvent(breakEvent);

                        if (!breakEvent.isCancelled())
                            loc.getBlock().breakNaturally(createStack());
                    }
                }
            }

            @Override
            public void give(Player player) {
                // addItem returns the stacks that did not fit, and each of them is dropped at the
                // player's location.
                player.getInventory().addItem(itemStack).values().forEach(leftover ->
                        player.getWorld().dropItemNaturally(player.getLocation(), leftover));
            }
        };
    }

    // Tool used for breaking blocks so drops behave like a silk-touch pickaxe
    protected static ItemStack createStack() {
        ItemStack itemStack = new ItemStack(Material.DIAMOND_PICKAXE);
        itemStack.addUnsafeEnchantment(Enchantment.DIG_SPEED, 5);
        itemStack.addEnchantment(Enchantment.SILK_TOUCH, 1);
        return itemStack;
    }
}
