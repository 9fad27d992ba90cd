// Stand-in for Minecraft's container menu.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    public void m_38946_() {}
}
