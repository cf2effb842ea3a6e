// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.List;

public class ItemMeta {
  private String displayName;
  private List<String> lore;
  private Integer customModelData;

  public boolean hasDisplayName() { return displayName != null; }
  public String getDisplayName() { return displayName; }
  public void setDisplayName(String displayName) { this.displayName = displayName; }
  public void setLore(List<String> lore) { this.lore = lore; }
  public boolean hasCustomModelData() { return customModelData != null; }
  /**
   * Without model data this unboxing throws NullPointerException, whereas Bukkit throws
   * IllegalStateException.
   */
  public int getCustomModelData() { return customModelData; }
  public void setCustomModelData(Integer customModelData) { this.customModelData = customModelData; }
}
