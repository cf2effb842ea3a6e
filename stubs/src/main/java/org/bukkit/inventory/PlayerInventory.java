// Stand-in for Bukkit's PlayerInventory: 36 slots of one item each.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

public class PlayerInventory {
  private final ItemStack[] contents = new ItemStack[36];

  public ItemStack getItem(int slot) { return contents[slot]; }
  public void setItem(int slot, ItemStack item) { contents[slot] = item; }

  /**
   * Only empty slots are used, whereas Bukkit first tops up matching partial stacks.
   */
  public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
    HashMap<Integer, ItemStack> leftover = new HashMap<>();
    for (int i = 0; i < items.length; i++) {
      int slot = Arrays.asList(contents).indexOf(null);
      if (slot < 0)
        leftover.put(i, items[i]);
      else
        contents[slot] = items[i];
    }
    return leftover;
  }
}
