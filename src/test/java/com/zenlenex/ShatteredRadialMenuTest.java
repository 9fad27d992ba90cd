/*
 * Drives the radial weapon menu through the host helpers: each test fills identical client and
 * server inventories, opens the menu, then checks which guns it lists, what a click does on each
 * side, or which texts the overlay draws.
 */
package com.zenlenex;

import static host.Host.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics.Drawn;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.Test;

class ShatteredRadialMenuTest {
    static class PlasmaGunItem extends Item {
        PlasmaGunItem(String namespace) { super(new ResourceLocation(namespace, "plasma")); }
    }

    static String client() { return inventory(Minecraft.m_91087_().f_91074_); }

    static String server() { return inventory(SimpleChannel.server); }

    @Test
    void iOpensMenuOfGunsInInventoryOrder() {
        start(stack("minecraft:stick"), stack("TaCZ:Kinetic_Gun"), new ItemStack(new PlasmaGunItem("tacz")),
            stack("tacz:gun_ammo"), stack("tacz:gun_bullet"), stack("tacz:gun_mag"), stack("tacz:gun_attachment"),
            stack("tacz:gun_perk"), stack("superbwarfare:ak_47"), stack("sbw:rpg"), stack("sbw:ak_47_gun"),
            new ItemStack(new PlasmaGunItem("other")), stack("other:gun"));
        // Slots 0, 3 to 7, 10 and 12 must be left out; each entry shows the id path and the
        // slot_index parameter.
        assertEquals("Kinetic_Gun (slot 1), plasma (slot 2), ak_47 (slot 8), rpg (slot 9), plasma (slot 11)", menu());
        start(stack("minecraft:stick"));
        assertEquals("", menu());
    }

    @Test
    void clickSwapsOnServerAndWithAltOnClientToo() {
        for (boolean alt : new boolean[] {false, true}) {
            start(stack("a:stick"), stack("-"), stack("sbw:rpg"));
            render(0);
            click(alt);
            // The server always swaps; the client copy changes only on the alt pass.
            assertEquals("0=sbw:rpg 2=a:stick", server());
            assertEquals(alt ? "0=sbw:rpg 2=a:stick" : "0=a:stick 2=sbw:rpg", client());
        }
    }

    @Test
    void heldGunAndOutOfRangeSlotChangeNothing() {
        start(stack("sbw:rpg"), stack("a:stick"));
        render(0);
        click(true);
        // Slot 41 is one past the 41-slot inventory, so nothing may change.
        ShatteredRadialMenu.SwapGunPacket.handle(new ShatteredRadialMenu.SwapGunPacket(41, false),
            () -> new NetworkEvent.Context(SimpleChannel.server));
        assertEquals("0=sbw:rpg 1=a:stick", server());
        assertEquals("0=sbw:rpg 1=a:stick", client());
    }

    @Test
    void overlayDrawsTitleAboveAndHintBelowTheRing() {
        start(stack("sbw:rpg"));
        // Texts centre on x 427 at 6 units a character: the 15-character title spans 90 and starts
        // at 382, the 42-character hint spans 252 and starts at 301.
        assertEquals(List.of(new Drawn("SELECT A WEAPON", 382, HEIGHT / 2 - 105 - 9 - 10, 0xFFD090FF),
            new Drawn("CLICK TO SWAP · ALT-CLICK FOR INSTANT SWAP", 301, HEIGHT / 2 + 105 + 10, 0xFFD090FF)), render(-1));
        assertEquals("rpg", render(0).get(0).text());
    }
}
