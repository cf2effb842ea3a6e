// Stand-in for Bukkit's Location: a block position.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
  private final World world;
  /**
   * Whole-number block coordinates, where Bukkit's Location holds doubles.
   */
  final int x, y, z;

  public Location(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }

  public World getWorld() { return world; }
  public Block getBlock() { return world.getBlockAt(x, y, z); }
  public Vector toVector() { return new Vector(x, y, z); }

  @Override
  public Location clone() { return new Location(world, x, y, z); }
}
