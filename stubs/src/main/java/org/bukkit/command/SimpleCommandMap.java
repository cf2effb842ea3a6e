// Stand-in for Bukkit's SimpleCommandMap.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleCommandMap {
  private final Map<String, Command> commands = new HashMap<>();

  /**
   * The fallback prefix is ignored, whereas Bukkit also registers the command as prefix:name.
   */
  public void register(String fallbackPrefix, Command command) { commands.put(command.getName(), command); }

  public boolean dispatch(CommandSender sender, String line) {
    String[] args = line.split(" ");
    Command command = commands.get(args[0].toLowerCase());
    if (command == null)
      return false;
    command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
    return true;
  }

  public List<String> tabComplete(CommandSender sender, String line) {
    String[] args = line.split(" ", -1);
    Command command = commands.get(args[0].toLowerCase());
    return command == null ? null : command.tabComplete(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
  }
}
