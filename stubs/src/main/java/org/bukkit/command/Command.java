// Stand-in for Bukkit's Command.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public abstract class Command {
  private final String name;
  private String permission, permissionMessage, usage;

  protected Command(String name) { this.name = name; }
  public String getName() { return name; }

  public abstract boolean execute(CommandSender sender, String label, String[] args);

  /**
   * Unlike Bukkit's default, the names are not sorted and a player sender's canSee is not checked.
   */
  public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
    List<String> names = new ArrayList<>();
    if (args.length == 0)
      return names;
    String last = args[args.length - 1];
    for (Player player : Bukkit.getServer().getOnlinePlayers())
      if (player.getName().regionMatches(true, 0, last, 0, last.length()))
        names.add(player.getName());
    return names;
  }

  public String getPermission() { return permission; }
  public void setPermission(String permission) { this.permission = permission; }
  public String getPermissionMessage() { return permissionMessage; }
  public void setPermissionMessage(String permissionMessage) { this.permissionMessage = permissionMessage; }
  public String getUsage() { return usage; }
  public void setUsage(String usage) { this.usage = usage; }
}
