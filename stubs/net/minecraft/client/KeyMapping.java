// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.HashSet;
import java.util.Set;

public class KeyMapping {
    public static final Set<KeyMapping> REGISTERED = new HashSet<>();
    private final int key;
    private int clicks;

    /**
     * Keeps only the key; name, type and category are dropped.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, String category) { this.key = key; }

    public static void click(int key) {
        REGISTERED.stream().filter(mapping -> mapping.key == key).forEach(mapping -> mapping.clicks++);
    }

    public boolean m_90859_() { return clicks > 0 && clicks-- > 0; }
}
