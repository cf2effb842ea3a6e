// Stand-in for Bukkit's Bukkit: hands each call on to the stand-in Server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.SimplePluginManager;

public final class Bukkit {
  static Server server;

  public static Server getServer() { return server; }
  public static CommandSender getConsoleSender() { return server.getConsoleSender(); }
  public static SimplePluginManager getPluginManager() { return server.getPluginManager(); }
  public static Player getPlayer(String name) { return server.getPlayer(name); }
}
