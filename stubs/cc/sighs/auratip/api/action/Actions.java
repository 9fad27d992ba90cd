// Stand-in for AuraTip's Actions.
package cc.sighs.auratip.api.action;

import cc.sighs.auratip.api.util.Params;
import cc.sighs.auratip.data.action.Action;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.resources.ResourceLocation;

public class Actions {
    public static final Map<ResourceLocation, Consumer<Params>> HANDLERS = new HashMap<>();

    public static void register(ResourceLocation id, Consumer<Params> handler) { HANDLERS.put(id, handler); }
    public static Action script(ResourceLocation id, Map<String, ?> params) { return new Action(id, params); }
}
