// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Block {
  private final Location location;
  private Material type;

  public Block(Location location, Material type) { this.location = location; this.type = type; }

  public Material getType() { return type; }
  public Location getLocation() { return location; }

  /**
   * The tool is ignored, whereas Bukkit bases the drops on it.
   */
  public void breakNaturally(ItemStack tool) {
    location.getWorld().dropItemNaturally(location, new ItemStack(type));
    type = Material.AIR;
  }
}
