// Stand-in for Bukkit's Material: those of the flat world and of the shipped tools.
package org.bukkit;

public enum Material {
  AIR, STONE, DIRT, DIAMOND_PICKAXE, DIAMOND_SHOVEL
}
