/*
 * Loads the tool definitions from items.yml in the plugin's data folder and registers one tool for
 * each top-level section. If the file is missing, the bundled copy is written out first, and the
 * bundled copy also supplies default values. The configuration is held in a static field, so every
 * loader instance shares it.
 */
package qu.moon.miner.loader;

import com.google.common.base.Charsets;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import qu.moon.miner.Miner;
import qu.moon.miner.MinerCreator;
import qu.moon.miner.interfaces.MinerTool;
import qu.moon.miner.manager.MinerManager;

public class MinerLoader {
    /**
     * Built when the class is first initialised, so the Miner instance must already be available
     * by then.
     */
    protected static final File file = new File(Miner.getMiner().getDataFolder(), "items.yml");
    protected static FileConfiguration configuration;

    protected void saveDefault() {
        // Passing false to saveResource leaves any file the server owner has edited untouched.
        if (!file.exists()) {
            Miner.getMiner().saveResource("items.yml", false);
        }
        // Loads only once; later reloads go through updateConfiguration.
        if (configuration == null) {
            configuration = YamlConfiguration.loadConfiguration(file);
            final InputStream in = Miner.getMiner().getResource("items.yml");
            // Keys missing from the file on disk fall back to the values in the bundled items.yml.
            configuration.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(in, Charsets.UTF_8)));
        }
    }

    /**
     * Update configuration
     */
    public void updateConfiguration() {
        // Always rereads the file, even if it was already loaded, but does not rebuild tools; that
        // happens only in load.
        configuration = YamlConfiguration.loadConfiguration(file);
        final InputStream in = Miner.getMiner().getResource("items.yml");
        configuration.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(in, Charsets.UTF_8)));
    }

    /**
     * Get configuration
     *
     * @return configuration
     */
    protected FileConfiguration getConfiguration() {
        saveDefault();
        return configuration;
    }

    public void load() {
        saveDefault();
        // Only top-level keys are read, and each one names a single tool section.
        for (final String key : configuration.getKeys(false)) {
            // TexturePack sections are not tool definitions
            if (key.startsWith("TexturePack")) {
                continue;
            }
            final MinerTool tool = MinerCreator.create(configuration.getConfigurationSection(key));
            // Each section's tool is passed to the registry, which skips tools that already report
            // themselves as registered.
            MinerManager.register(tool);
        }
    }
}
