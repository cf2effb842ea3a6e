/*
 * Listens for player interactions and, when the held item resolves to a registered tool through
 * MinerManager and a block was left-clicked, runs that tool at the clicked block's location and
 * then suppresses the click's normal effects.
 */
package qu.moon.miner.listeners;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import qu.moon.miner.interfaces.MinerTool;
import qu.moon.miner.manager.MinerManager;

public class PlayerInteractListener implements Listener {
    @EventHandler
    public void onClick(final PlayerInteractEvent event) {
        final ItemStack itemStack = event.getPlayer().getItemInHand();
        final MinerTool tool = MinerManager.getByItemStack(itemStack);
        if (tool == null) {
            return;
        }
        // Interactions with air have no clicked block, so there is no location to pass to the
        // tool.
        if (event.getClickedBlock() == null) {
            return;
        }
        if (event.getAction() == Action.LEFT_CLICK_BLOCK) {
            tool.use(event.getPlayer(), event.getClickedBlock().getLocation());
            // Denying the block and item use and cancelling the event after the tool runs keeps
            // the server's default handling of the left click from also running.
            event.setUseInteractedBlock(Event.Result.DENY);
            event.setUseItemInHand(Event.Result.DENY);
            event.setCancelled(true);
        }
    }

}
