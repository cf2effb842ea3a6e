// Stand-in for a Minecraft server: loads one plug-in, with one player, and reads console lines (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collection;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
  private final SimpleCommandMap commandMap = new SimpleCommandMap();
  private final SimplePluginManager pluginManager = new SimplePluginManager(commandMap);
  private final CommandSender console = new CommandSender();
  private final Player player = new Player("Steve", new Location(new World(), 0, 64, 0));
  private JavaPlugin plugin;

  public Server() { Bukkit.server = this; }
  public SimplePluginManager getPluginManager() { return pluginManager; }
  public CommandSender getConsoleSender() { return console; }
  /**
   * Only a case-insensitive full-name match is found, whereas Bukkit's getPlayer also accepts a
   * name prefix.
   */
  public Player getPlayer(String name) { return player.getName().equalsIgnoreCase(name) ? player : null; }
  /**
   * Always the one player, whereas Bukkit lists whoever is online.
   */
  public Collection<Player> getOnlinePlayers() { return List.of(player); }

  public void load(ClassLoader loader, File folder) throws ReflectiveOperationException {
    plugin = JavaPlugin.load(loader, folder);
    plugin.onLoad();
    plugin.setEnabled(true);
  }

  public void console(String line) {
    String[] words = line.split(" ");
    if (words[0].equals("click")) {
      Block block = player.getWorld().getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
      pluginManager.callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, block));
    } else if (words[0].equals("tab")) {
      System.out.println(commandMap.tabComplete(console, line.substring(4)));
    } else if (!commandMap.dispatch(line.startsWith("/") ? player : console, line.replaceFirst("^/", ""))) {
      System.out.println("Unknown command");
    }
  }

  public void stop() { plugin.setEnabled(false); }

  public static void main(String[] args) throws Exception {
    Server server = new Server();
    File jar = new File(args[0]).getAbsoluteFile();
    server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}), jar.getParentFile());
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
      try {
        server.console(line);
      } catch (RuntimeException e) {
        e.printStackTrace();
      }
    }
    server.stop();
    System.exit(0);
  }
}
