// Stand-in for AuraTip's ItemIcon.
package cc.sighs.auratip.api.radiamenu.icon;

import net.minecraft.world.item.ItemStack;

public record ItemIcon(ItemStack stack) {
}
