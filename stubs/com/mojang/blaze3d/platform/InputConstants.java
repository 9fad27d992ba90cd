// Stand-in for Minecraft's InputConstants: the host holds the keys.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {
    public static final Set<Integer> HELD = new HashSet<>();

    public enum Type { KEYSYM }
    public static boolean m_84830_(long window, int key) { return HELD.contains(key); }
}
