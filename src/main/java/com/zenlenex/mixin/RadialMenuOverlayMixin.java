/*
 * Redirects a single text-drawing call inside RadialMenuOverlay.render so that it draws two
 * centered lines of its own instead. The placement and the label come from the overlay's shadowed
 * centre, outer radius, hover index and slot list, which must keep these names and types in the
 * target class.
 */
package com.zenlenex.mixin;

import cc.sighs.auratip.client.render.RadialMenuOverlay;
import cc.sighs.auratip.data.RadialMenuData;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(RadialMenuOverlay.class)
public abstract class RadialMenuOverlayMixin {

    @Shadow
    private int centerX;

    @Shadow
    private int centerY;

    @Shadow
    private float outerRadius;

    @Shadow
    private int hoveredIndex;

    @Shadow
    @Final
    private List<RadialMenuData.Slot> slots;

    // Replaces the overlay's slot label with a title above the ring and a hint below it
    @Redirect(
        method = "render(Lnet/minecraft/client/gui/GuiGraphics;FIIII)V",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/gui/GuiGraphics;m_280430_(Lnet/minecraft/client/gui/Font;Lnet/minecraft/network/chat/Component;III)I",
            remap = false
        ),
        remap = false
    )
    private int shatteredRadial$replaceSlotText(GuiGraphics guiGraphics, Font font, Component component, int x, int y, int argb) {
        int argbCyber = 0xFFD090FF;

        Component topText = Component.m_237113_("SELECT A WEAPON");
        // The default title stays when nothing is hovered or the index falls outside the slot
        // list; a slot without text falls back to its name.
        if (hoveredIndex >= 0 && slots != null && hoveredIndex < slots.size()) {
            RadialMenuData.Slot s = slots.get(hoveredIndex);
            topText = s.text().orElse(Component.m_237113_(s.name()));
        }

        Component bottomText = Component.m_237113_("CLICK TO SWAP · ALT-CLICK FOR INSTANT SWAP");

        // The title sits 10 pixels plus f_92710_ above the ring and the hint 10 pixels below it.
        // For example, with centerY 200 and outerRadius 105.7 truncated to 105, bottomY is 315.
        int topY = centerY - (int) outerRadius - font.f_92710_ - 10;
        int bottomY = centerY + (int) outerRadius + 10;

        guiGraphics.m_280430_(font, topText, centerX - font.m_92852_(topText) / 2, topY, argbCyber);
        guiGraphics.m_280430_(font, bottomText, centerX - font.m_92852_(bottomText) / 2, bottomY, argbCyber);

        // Returns 0 in place of the replaced call's int result.
        return 0;
    }
}
