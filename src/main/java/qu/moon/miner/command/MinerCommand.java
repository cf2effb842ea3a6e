/*
 * Handles /miner. The subcommand is chosen first by the argument count and then by the first
 * argument: three for give, one for list or reload, two for info, and anything else prints the
 * usage text. Tools are looked up through MinerManager, and every reply passes through
 * sendMessage, which translates colour codes. Reload clears the registered tools, loads them
 * again, then refreshes the names and the plugin config. Tab completion offers subcommands and
 * tool names only to senders holding the permission.
 */
package qu.moon.miner.command;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import qu.moon.miner.Miner;
import qu.moon.miner.interfaces.MinerTool;
import qu.moon.miner.loader.MinerLoader;
import qu.moon.miner.manager.MinerManager;
import qu.moon.miner.util.ChatUtil;

public class MinerCommand extends Command {

    public MinerCommand() {
        super("miner");
        // The same node is written out again in tabComplete, so both places must change together.
        setPermission("qucode.miner");
        setPermissionMessage("&cYou don't have a permissions &4" + getPermission());
        setUsage("&cCurrent usage:\n" +
                "&4> /miner give [player] [name] - Giving miner to player inventory\n" +
                "&4> /miner list - List of miners\n" +
                "&4> /miner info [name] - Info of miner\n" +
                "&4> /miner reload");
    }

    @Override
    public boolean execute(@NotNull CommandSender sender, @NotNull String label, @NotNull String[] args) {
        if (!sender.hasPermission(getPermission())) {
            sendMessage(sender, getPermissionMessage());
            return false;
        }

        if (args.length == 3) {
            if (args[0].equalsIgnoreCase("give")) {
                // Returns null when no online player matches the given name.
                Player player = Bukkit.getPlayer(args[1]);
                MinerTool tool = MinerManager.getByName(args[2]);

                // The player is checked before the tool, so when both are wrong only the player
                // error is reported.
                if (player == null || !player.isOnline()) {
                    sendMessage(sender, "&cPlayer {player} is offline"
                            .replace("{player}", args[1]));
                    return false;
                }

                if (tool == null) {
                    sendMessage(sender, "&cTool {name} is not exists"
                            .replace("{name}", args[2]));
                    return false;
                }

                tool.give(player);
                // The confirmation goes to the receiving player, not the sender, using the
                // "command.gave" template.
                sendMessage(player, Miner.getMiner().getConfig().getString("command.gave").replace("{name}", tool.getName()));
            } else
                sendMessage(sender, getUsage());
        } else if (args.length == 1) {
            if (args[0].equalsIgnoreCase("list")) {
                sendMessage(sender, "&cMiners: &7" + MinerManager.getToolNames()
                        .stream().collect(Collectors.joining(", ")));
            } else if (args[0].equalsIgnoreCase("reload")) {

                // Clearing comes before loading so reloaded tools are not added next to the old
                // ones; the names are refreshed only once the new tools exist.
                MinerManager.getTools().clear();
                MinerLoader loader = new MinerLoader();
                loader.updateConfiguration();
                loader.load();

                MinerManager.updateToolNames();

                // The config is reread after the tools, so message templates read later come from
                // the new file.
                Miner.getMiner().reloadConfig();
                sendMessage(sender, "&cPlugin has been reloaded.");
            } else
                sendMessage(sender, getUsage());

        } else if (args.length == 2) {
            if (args[0].equalsIgnoreCase("info")) {
                MinerTool tool = MinerManager.getByName(args[1]);

                if (tool == null) {
                    sendMessage(sender, Miner.getMiner().getConfig().getString("command.exists")
                            .replace("{name}", args[1]));
                    return false;
                }

                // "Data" shows the legacy durability value set from the section's "Data" key.
                sendMessage(sender, "&7Name: &c" + tool.getName() + "\n&7Display name: &c" + tool.getDisplayName() +
                        "\n&7Material: &c" + tool.getItemStack().getType() + "\n&7Data: &c" + tool.getItemStack().getDurability());
            } else
                sendMessage(sender, getUsage());
        } else sendMessage(sender, getUsage());

        // Every path, successful or not, ends by returning false.
        return false;
    }

    protected void sendMessage(CommandSender sender, String message) {
        sender.sendMessage(ChatUtil.color(message));
    }

    @Override
    public @NotNull List<String> tabComplete(@NotNull CommandSender sender, @NotNull String alias, @NotNull String[] args) throws IllegalArgumentException {
        if (sender.hasPermission("qucode.miner")) {
            if (args.length == 3 && args[0].equals("give"))
                return ChatUtil.startsWith(MinerManager.getToolNames(), args[2]);
            else if (args.length == 1)
                return ChatUtil.startsWith(Arrays.asList("give", "list", "info", "reload"), args[0]);
            else if (args.length == 2 && args[0].equalsIgnoreCase("info"))
                return ChatUtil.startsWith(MinerManager.getToolNames(), args[1]);
        }

        // Any other argument position falls back to Bukkit's default completion.
        return super.tabComplete(sender, alias, args);
    }
}
