/*
 * Plugin entry point. On load it stores the plugin instance, writes the default config, prints a
 * console banner and starts bStats metrics. On enable it registers the /miner command in the
 * server command map, which is read once in a static initializer. It then rereads the config,
 * loads tools through MinerLoader, registers the interact listener and refreshes the tool names.
 */
package qu.moon.miner;

import java.util.Arrays;

import org.bstats.bukkit.Metrics;
import org.bstats.charts.SimplePie;
import org.bukkit.Bukkit;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import qu.moon.miner.command.MinerCommand;
import qu.moon.miner.listeners.PlayerInteractListener;
import qu.moon.miner.loader.MinerLoader;
import qu.moon.miner.manager.MinerManager;
import qu.moon.miner.util.ChatUtil;
import qu.moon.miner.util.Reflection;

public class Miner extends JavaPlugin {

    public static SimpleCommandMap commandMap;
    // Read the server's command map reflectively so commands can be registered at runtime
    static {
        commandMap = Reflection.getField(SimplePluginManager.class, "commandMap", SimpleCommandMap.class)
                .get(Bukkit.getServer().getPluginManager());
    }

    /**
     * Set in onLoad, so getMiner returns null before then; MinerCreator and MinerCommand read
     * message templates through it.
     */
    protected static Miner miner;

    public static Miner getMiner() {
        return miner;
    }

    @Override
    public void onLoad() {
        miner = this;

        // Writes the bundled config.yml only when none exists yet, so an edited file is kept.
        saveDefaultConfig();

        Bukkit.getConsoleSender().sendMessage(ChatUtil.color(Arrays.asList("&f-----------------------------------\n", "",
                "&7        &c&lCustom Miners\n", "&7     Plugin version: &c" + getDescription().getVersion(), "", " &7Loading...",
                "", "&f-----------------------------------")).toArray(new String[0]));
        int pluginId = 10783;
        Metrics metrics = new Metrics(this, pluginId);
        metrics.addCustomChart(new SimplePie("chart_id", () -> "My value"));
    }

    @Override
    public void onEnable() {
        // The fallback prefix "miner" also makes the command reachable as /miner:miner.
        commandMap.register("miner", new MinerCommand());
        reloadConfig();

        new MinerLoader().load();

        Bukkit.getPluginManager().registerEvents(new PlayerInteractListener(), this);
        Bukkit.getConsoleSender().sendMessage(ChatUtil.color(Arrays.asList("&f-----------------------------------\n", "",
                "&7        &c&lCustom Miners\n", "", " &7I currently working",
                "", "&f-----------------------------------")).toArray(new String[0]));

        // Runs after the loader so the name list used by the list command and tab completion
        // matches the tools just loaded.
        MinerManager.updateToolNames();
    }

    @Override
    public void onDisable() {
        System.out.println("Custom Miners: Good night <3");
    }
}
