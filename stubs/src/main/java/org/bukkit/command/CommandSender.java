// Stand-in for Bukkit's CommandSender: the console, which has every permission.
package org.bukkit.command;

public class CommandSender {

  public boolean hasPermission(String permission) { return true; }

  public void sendMessage(String... messages) {
    for (String message : messages)
      System.out.println(message);
  }
}
