// Stand-in for Forge's RegisterKeyMappingsEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;

public class RegisterKeyMappingsEvent extends net.minecraftforge.eventbus.api.Event {
    /**
     * Stores in a static list, not the game options.
     */
    public void register(KeyMapping mapping) { KeyMapping.REGISTERED.add(mapping); }
}
