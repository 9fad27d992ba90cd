// Stand-in for AuraTip's RadialMenuClientApi.
package cc.sighs.auratip.api.client;

import cc.sighs.auratip.api.radiamenu.RadialMenuRegistry;
import cc.sighs.auratip.client.render.RadialMenuOverlay;
import cc.sighs.auratip.data.RadialMenuData;
import net.minecraft.resources.ResourceLocation;

public class RadialMenuClientApi {
    public static RadialMenuData shownMenu;
    public static RadialMenuOverlay shownOverlay;

    public static void open(ResourceLocation id) {
        shownMenu = RadialMenuRegistry.get(id);
        shownOverlay = shownMenu == null ? null : new RadialMenuOverlay(shownMenu);
    }
}
