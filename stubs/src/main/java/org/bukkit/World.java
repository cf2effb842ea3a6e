// Stand-in for Bukkit's World: flat, STONE below y=60, DIRT up to y=63, AIR above.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
  private final Map<String, Block> blocks = new HashMap<>();

  public Block getBlockAt(int x, int y, int z) {
    return blocks.computeIfAbsent(x + " " + y + " " + z,
        key -> new Block(new Location(this, x, y, z), y < 60 ? Material.STONE : y < 64 ? Material.DIRT : Material.AIR));
  }

  public void dropItemNaturally(Location location, ItemStack item) {
    // Prints a line, spawning no item.
    System.out.println("Dropped " + item.getType() + " at " + location.x + " " + location.y + " " + location.z);
  }
}
