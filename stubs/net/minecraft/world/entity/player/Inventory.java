// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[41];
    public int f_35977_;

    public Inventory() { Arrays.fill(items, ItemStack.EMPTY); }
    public int m_6643_() { return items.length; }
    /**
     * Slot 41 up throws; the game returns EMPTY.
     */
    public ItemStack m_8020_(int slot) { return items[slot]; }
    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }
}
