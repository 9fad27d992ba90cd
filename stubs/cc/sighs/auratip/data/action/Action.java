// Stand-in for AuraTip's Action.
package cc.sighs.auratip.data.action;

import cc.sighs.auratip.api.action.Actions;
import cc.sighs.auratip.api.util.Params;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public record Action(ResourceLocation id, Map<String, ?> params) {
    public void run() { Actions.HANDLERS.getOrDefault(id, p -> {}).accept(new Params(params)); }
}
