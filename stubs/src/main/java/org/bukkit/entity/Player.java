// Stand-in for Bukkit's Player: the one online player, who has no permissions.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
  private final String name;
  private final Location location;
  private final PlayerInventory inventory = new PlayerInventory();

  public Player(String name, Location location) { this.name = name; this.location = location; }

  public String getName() { return name; }

  @Override
  public boolean hasPermission(String permission) { return false; }

  @Override
  public void sendMessage(String... messages) {
    for (String message : messages)
      super.sendMessage("[" + name + "] " + message);
  }

  public boolean isOnline() { return true; }
  public Location getLocation() { return location; }
  public World getWorld() { return location.getWorld(); }
  public PlayerInventory getInventory() { return inventory; }
  /**
   * Always slot 0, and null when empty, whereas Bukkit gives the held hotbar slot's item, and AIR
   * when empty.
   */
  public ItemStack getItemInHand() { return inventory.getItem(0); }
}
