// Stand-in for Minecraft's GuiGraphics: it records the drawn texts.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record Drawn(String text, int x, int y, int argb) {}

    public final List<Drawn> drawn = new ArrayList<>();

    /**
     * Records the text instead of drawing it, unlike Minecraft.
     */
    public int m_280430_(Font font, Component text, int x, int y, int argb) {
        drawn.add(new Drawn(text.getString(), x, y, argb));
        return x + font.m_92852_(text);
    }
}
