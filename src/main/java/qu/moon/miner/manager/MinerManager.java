/*
 * Keeps a static, process-wide registry of tools, plus a separate cache of their names. Lookups by
 * item stack or by name scan the tools in registration order and return the first match or null.
 * The name cache changes only when updateToolNames runs, so it can lag behind register and
 * unregister until that is called.
 */
package qu.moon.miner.manager;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import qu.moon.miner.interfaces.MinerTool;

public class MinerManager {

    protected final static List<MinerTool> tools = Lists.newArrayList();
    protected final static List<String> toolNames = Lists.newArrayList();

    public static Collection<String> getToolNames() {
        // Returns a copy, so callers cannot change the cached names.
        return Lists.newArrayList(toolNames);
    }

    public static void updateToolNames() {
        toolNames.clear();
        for (MinerTool tool : getTools()) {
            toolNames.add(tool.getName());
        }
    }

    public static List<MinerTool> getTools() {
        // Returns the live list, so changes made by callers change the registry itself.
        return tools;
    }

    public static void register(final MinerTool tool) {
        // Duplicates are rejected only through the tool's own isRegistered flag; the list itself
        // is not checked.
        if (tool.isRegistered()) {
            return;
        }
        getTools().add(tool);
    }

    public static void unregister(final MinerTool tool) {
        if (!tool.isRegistered()) {
            return;
        }
        getTools().remove(tool);
    }

    /**
     * Finds the tool whose display name, material and custom model data match the item.
     *
     * @param itemStack the item stack
     * @return the matching tool, or null
     */
    public static MinerTool getByItemStack(final ItemStack itemStack) {
        if (itemStack == null || itemStack.getType() == Material.AIR)
            return null;
        final ItemMeta meta = itemStack.getItemMeta();
        // An item with no display name can never match, because matching starts with the display
        // name.
        if (!meta.hasDisplayName())
            return null;
        for (MinerTool tool : tools) {
            if (matches(tool, itemStack, meta)) {
                return tool;
            }
        }
        return null;
    }

    private static boolean matches(final MinerTool tool, final ItemStack itemStack, final ItemMeta meta) {
        // The display names must be exactly equal as strings.
        if (!tool.getDisplayName().equals(meta.getDisplayName())) {
            return false;
        }
        final ItemStack toolStack = tool.getItemStack();
        // When a tool has no item stack, the material is not compared.
        if (toolStack != null && toolStack.getType() != itemStack.getType()) {
            return false;
        }
        // For example, a tool with model data 5 matches only items whose meta carries model data
        // 5, while a tool without model data accepts any value.
        if (tool.hasCustomModelData()) {
            return meta.hasCustomModelData() && meta.getCustomModelData() == tool.getCustomModelData();
        }
        return true;
    }

    public static MinerTool getByName(final String name) {
        for (MinerTool tool : tools) {
            // The name must match exactly, including case.
            if (tool.getName().equals(name)) {
                return tool;
            }
        }
        return null;
    }

}
