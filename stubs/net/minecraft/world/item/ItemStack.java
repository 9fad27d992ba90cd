// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;

    public ItemStack(Item item) { this.item = item; }
    public boolean m_41619_() { return item == null; }
    public Item m_41720_() { return item; }
    public ItemStack m_41777_() { return m_41619_() ? EMPTY : new ItemStack(item); }
    /**
     * Yields the id's path, not a translated name.
     */
    public Component m_41786_() { return Component.m_237113_(item.m_135782_().m_135815_()); }

    @Override public String toString() { return m_41619_() ? "-" : item.m_135782_().toString(); }
}
