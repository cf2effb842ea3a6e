// Stand-in for Bukkit's ItemStack; enchantments change nothing, as blocks drop themselves.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
  private final Material type;
  private short durability;
  private ItemMeta meta;

  public ItemStack(Material type) { this.type = type; }
  public Material getType() { return type; }
  public short getDurability() { return durability; }
  public void setDurability(short durability) { this.durability = durability; }
  public boolean hasItemMeta() { return meta != null; }
  /**
   * Gives the stored meta itself rather than Bukkit's copy, and never null, even for AIR.
   */
  public ItemMeta getItemMeta() { return meta != null ? meta : new ItemMeta(); }
  public void setItemMeta(ItemMeta meta) { this.meta = meta; }
  public void addEnchantment(Enchantment enchantment, int level) { }
  public void addUnsafeEnchantment(Enchantment enchantment, int level) { }
}
