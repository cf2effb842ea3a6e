/*
 * Declares the contract a mining tool exposes: its names and permission, the item that represents
 * it, a list of vectors, its allowed blocks, and actions to use it or give it to a player.
 */
package qu.moon.miner.interfaces;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public interface MinerTool {

    String getName();

    String getDisplayName();

    String getPermission();

    boolean hasPermission(final Player user);

    ItemStack getItemStack();

    int getCustomModelData();

    boolean hasCustomModelData();

    List<Vector> getVectors();

    boolean isRegistered();

    List<Material> getAllowedBlocks();

    void use(Player user, Location location);

    void give(Player user);
}
