// Stand-in for AuraTip's RadialMenuData.
package cc.sighs.auratip.data;

import cc.sighs.auratip.api.radiamenu.icon.ItemIcon;
import cc.sighs.auratip.data.action.Action;
import java.util.List;
import java.util.Optional;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public record RadialMenuData(ResourceLocation id, MenuSettings settings, List<Slot> slots) {
    public record Slot(String name, ItemIcon icon, Action action, Optional<Component> text, Optional<String> borderColor) {}

    public record MenuSettings(int innerRadius, int outerRadius, float hoverScale, Optional<String> backgroundColor,
            Optional<String> borderColor, Optional<List<String>> ringColors) {}
}
