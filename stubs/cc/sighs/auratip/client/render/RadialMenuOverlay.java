// Stand-in for AuraTip's RadialMenuOverlay: slot i is the i-th sector clockwise from the top.
package cc.sighs.auratip.client.render;

import cc.sighs.auratip.data.RadialMenuData;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class RadialMenuOverlay {
    private final RadialMenuData.MenuSettings settings;
    private int centerX, centerY;
    private float outerRadius;
    private int hoveredIndex = -1;
    private final List<RadialMenuData.Slot> slots;

    public RadialMenuOverlay(RadialMenuData menu) {
        settings = menu.settings();
        slots = menu.slots();
    }

    public void render(GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight, int mouseX, int mouseY) {
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        outerRadius = settings.outerRadius();
        double dx = mouseX - centerX, dy = mouseY - centerY, distance = Math.hypot(dx, dy);
        hoveredIndex = distance < settings.innerRadius() || distance > outerRadius ? -1
            : (int) ((Math.atan2(dx, -dy) / (2 * Math.PI) + 1) % 1 * slots.size());
        RadialMenuData.Slot slot = hoveredIndex < 0 ? null : slots.get(hoveredIndex);
        Component label = slot == null ? Component.m_237113_("") : slot.text().orElse(Component.m_237113_(slot.name()));
        Font font = new Font();
        guiGraphics.m_280430_(font, label, centerX - font.m_92852_(label) / 2, centerY, 0xFFFFFFFF);
    }

    public void mouseClicked() {
        if (hoveredIndex >= 0) slots.get(hoveredIndex).action().run();
    }
}
