// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
  private PluginDescriptionFile description;
  private File dataFolder;
  private boolean enabled;
  private FileConfiguration config;

  public static JavaPlugin load(ClassLoader loader, File folder) throws ReflectiveOperationException {
    PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
    JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
    plugin.description = description;
    plugin.dataFolder = new File(folder, description.getName());
    return plugin;
  }

  public void onLoad() { }
  public void onEnable() { }
  public void onDisable() { }

  /**
   * Runs onEnable or onDisable on each call, unlike Bukkit, which does so only when the state
   * changes.
   */
  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
    if (enabled)
      onEnable();
    else
      onDisable();
  }

  @Override
  public boolean isEnabled() { return enabled; }

  @Override
  public File getDataFolder() { return dataFolder; }

  public PluginDescriptionFile getDescription() { return description; }
  public InputStream getResource(String name) { return getClass().getClassLoader().getResourceAsStream(name); }

  /**
   * A missing resource throws NullPointerException here, not Bukkit's IllegalArgumentException,
   * and a kept file gets no warning.
   */
  public void saveResource(String name, boolean replace) {
    File file = new File(dataFolder, name);
    if (file.exists() && !replace)
      return;
    file.getParentFile().mkdirs();
    try (InputStream in = getResource(name)) {
      Files.write(file.toPath(), in.readAllBytes());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public void saveDefaultConfig() { saveResource("config.yml", false); }

  public FileConfiguration getConfig() {
    if (config == null)
      reloadConfig();
    return config;
  }

  public void reloadConfig() {
    config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(getResource("config.yml"), StandardCharsets.UTF_8)));
  }
}
