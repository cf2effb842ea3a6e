// Stand-in for Bukkit's YamlConfiguration: loads and saves with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
  private final YamlConfigurationOptions options = new YamlConfigurationOptions();

  public YamlConfigurationOptions options() { return options; }

  public void save(File file) throws IOException {
    Map<String, Object> values = new LinkedHashMap<>(map);
    if (options.copyDefaults && defaults != null)
      defaults.getKeys(false).forEach(key -> values.putIfAbsent(key, defaults.get(key)));
    DumperOptions dumper = new DumperOptions();
    dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    file.getParentFile().mkdirs();
    Files.writeString(file.toPath(), new Yaml(dumper).dump(values));
  }

  public static YamlConfiguration loadConfiguration(File file) {
    try (Reader reader = Files.newBufferedReader(file.toPath())) {
      return loadConfiguration(reader);
    } catch (IOException e) { // a missing file loads empty, as on a server
      return new YamlConfiguration();
    }
  }

  public static YamlConfiguration loadConfiguration(Reader reader) {
    YamlConfiguration config = new YamlConfiguration();
    // Keys keep their YAML types, such as Integer for 1, and nested maps stay raw, whereas Bukkit
    // makes string keys and sections.
    Map<String, Object> values = new Yaml().load(reader);
    if (values != null)
      config.map.putAll(values);
    return config;
  }
}
