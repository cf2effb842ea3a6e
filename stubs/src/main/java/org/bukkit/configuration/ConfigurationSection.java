// Stand-in for Bukkit's ConfigurationSection: a YAML map, with defaults.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class ConfigurationSection {
  private final String name;
  protected final Map<String, Object> map;
  protected ConfigurationSection defaults;

  public ConfigurationSection(String name, Map<String, Object> map) { this.name = name; this.map = map; }

  public String getName() { return name; }
  /**
   * The deep flag is ignored, so only top-level keys come back, whereas Bukkit with true also
   * lists nested paths.
   */
  public Set<String> getKeys(boolean deep) { return map.keySet(); }

  private Object find(String path) {
    Object value = map;
    for (String key : path.split("\\."))
      value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
    return value;
  }

  public Object get(String path) {
    Object value = find(path);
    return value == null && defaults != null ? defaults.get(path) : value;
  }

  public boolean isSet(String path) { return find(path) != null; }

  public String getString(String path) {
    Object value = get(path);
    return value == null ? null : value.toString();
  }

  public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }
  public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }

  public List<String> getStringList(String path) {
    return get(path) instanceof List<?> values ? values.stream().map(String::valueOf).collect(Collectors.toList()) : new ArrayList<>();
  }

  @SuppressWarnings("unchecked")
  public ConfigurationSection getConfigurationSection(String path) {
    return get(path) instanceof Map<?, ?> values ? new ConfigurationSection(path, (Map<String, Object>) values) : null;
  }

  public void setDefaults(ConfigurationSection defaults) { this.defaults = defaults; }

  public void addDefault(String path, Object value) {
    if (defaults == null)
      defaults = new ConfigurationSection("", new LinkedHashMap<>());
    // A dotted path becomes one flat key that find cannot reach, unlike Bukkit, which nests it.
    defaults.map.put(path, value);
  }
}
