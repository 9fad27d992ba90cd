// Stand-in for Minecraft's Item; it answers its id chain itself.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class Item {
    private final ResourceLocation id;

    public Item(ResourceLocation id) { this.id = id; }
    public Item m_204114_() { return this; }
    public Item m_205785_() { return this; }
    public ResourceLocation m_135782_() { return id; }
}
