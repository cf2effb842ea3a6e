// Stand-in for Bukkit's PluginDescriptionFile: plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile extends ConfigurationSection {

  /**
   * Unlike Bukkit, a missing name, main or version passes unchecked.
   */
  public PluginDescriptionFile(InputStream in) { super("plugin.yml", new Yaml().load(in)); }

  @Override
  public String getName() { return getString("name"); }
  public String getMain() { return getString("main"); }
  public String getVersion() { return getString("version"); }
}
