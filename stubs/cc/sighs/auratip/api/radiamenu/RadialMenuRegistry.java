// Stand-in for AuraTip's RadialMenuRegistry.
package cc.sighs.auratip.api.radiamenu;

import cc.sighs.auratip.data.RadialMenuData;
import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class RadialMenuRegistry {
    private static final Map<String, List<RadialMenuData>> MENUS = new HashMap<>();

    public static void setMenus(String owner, List<RadialMenuData> menus) { MENUS.put(owner, List.copyOf(menus)); }

    public static RadialMenuData get(ResourceLocation id) {
        return MENUS.values().stream().flatMap(List::stream).filter(m -> m.id().equals(id)).findFirst().orElse(null);
    }
}
