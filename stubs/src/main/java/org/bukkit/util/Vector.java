// Stand-in for Bukkit's Vector.
package org.bukkit.util;

import org.bukkit.Location;
import org.bukkit.World;

public class Vector {
  /**
   * Whole numbers, where Bukkit's Vector holds doubles.
   */
  private int x, y, z;

  public Vector(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

  public Vector add(Vector vector) {
    x += vector.x;
    y += vector.y;
    z += vector.z;
    return this;
  }

  public Location toLocation(World world) { return new Location(world, x, y, z); }
}
