/*
 * Adds a key-triggered radial menu that lists the gun-like items in the player's inventory and
 * exchanges the chosen one with the stack in the currently selected slot. At the end of each
 * client tick, presses of RADIAL_KEY build a menu from getPlayerGunEntries. Each menu slot carries
 * a script action that names the handle_gun_click handler and passes the item's inventory index.
 * That handler checks the Alt keys, may swap locally, and sends a SwapGunPacket over CHANNEL. The
 * server then exchanges the two stacks in the sender's inventory. The constructor must run first,
 * so that the key mapping, the packet type and the action handler exist before any menu opens.
 */
package com.zenlenex;

import cc.sighs.auratip.api.action.Actions;
import cc.sighs.auratip.api.client.RadialMenuClientApi;
import cc.sighs.auratip.api.radiamenu.RadialMenuRegistry;
import cc.sighs.auratip.api.radiamenu.icon.ItemIcon;
import cc.sighs.auratip.api.util.Params;
import cc.sighs.auratip.data.RadialMenuData;
import cc.sighs.auratip.data.action.Action;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.lwjgl.glfw.GLFW;

@Mod(ShatteredRadialMenu.MODID)
public class ShatteredRadialMenu {

    public static final String MODID = "zenlenex";
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Both equals predicates accept only a peer that announces exactly the string "1", so changing
     * PROTOCOL_VERSION on one side only makes the channel check fail.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation(MODID, "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );

    public static final KeyMapping RADIAL_KEY = new KeyMapping(
        "key.zenlenex.open",
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_I,
        "key.categories.inventory"
    );

    /**
     * Accepted only for the superbwarfare or sbw namespaces, as an exact match on the lowercased
     * item path, so any other path in those namespaces never appears in the menu.
     */
    private static final Set<String> SBW_GUN_PATHS = Set.of(
        "taser",
        "glock_17",
        "glock_18",
        "mp_443",
        "m_1911",
        "homemade_shotgun",
        "trachelium",
        "mp_5",
        "vector",
        "ak_47",
        "ak_12",
        "sks",
        "m_4",
        "hk_416",
        "qbz_95",
        "qbz_191",
        "insidious",
        "mk_14",
        "ql_1031",
        "marlin",
        "k_98",
        "mosin_nagant",
        "svd",
        "awm",
        "m_98b",
        "sentinel",
        "hunting_rifle",
        "ntw_20",
        "m_870",
        "aa_12",
        "devotion",
        "rpk",
        "m_60",
        "m_2_hb",
        "minigun",
        "m_79",
        "secondary_cataclysm",
        "rpg",
        "javelin",
        "igla_9k38",
        "bocek",
        "super_star_shooter"
    );

    public ShatteredRadialMenu() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.addListener(this::onRegisterKeyMappings);

        // Id 0 is the only message on this channel, and both sides must register it identically
        // for the bytes to parse.
        CHANNEL.registerMessage(
            0,
            SwapGunPacket.class,
            SwapGunPacket::encode,
            SwapGunPacket::decode,
            SwapGunPacket::handle
        );

        registerActionHandlers();
    }

    private void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(RADIAL_KEY);
    }

    public static class SwapGunPacket {
        private final int slotIndex;
        private final boolean isAltHeld;

        public SwapGunPacket(int slotIndex, boolean isAltHeld) {
            this.slotIndex = slotIndex;
            this.isAltHeld = isAltHeld;
        }

        /**
         * The fields are written slotIndex first and isAltHeld second, and decode must read them
         * back in that same order.
         */
        public static void encode(SwapGunPacket msg, FriendlyByteBuf buf) {
            buf.m_130130_(msg.slotIndex);
            buf.writeBoolean(msg.isAltHeld);
        }

        public static SwapGunPacket decode(FriendlyByteBuf buf) {
            return new SwapGunPacket(
                buf.m_130242_(),
                buf.readBoolean()
            );
        }

        public static void handle(SwapGunPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
            NetworkEvent.Context ctx = ctxSupplier.get();
            // The swap is queued with enqueueWork so that it runs on the server's main thread, and
            // the packet is marked handled right after queuing.
            ctx.enqueueWork(() -> {
                ServerPlayer sp = ctx.getSender();
                if (sp == null) return;

                Inventory inv = sp.m_150109_();
                int targetSlot = msg.slotIndex;
                int currentSlot = inv.f_35977_;

                // slotIndex comes from the client, so only values 0 through m_6643_() minus one
                // pass; picking the already selected slot does nothing.
                if (targetSlot < 0 || targetSlot >= inv.m_6643_()) return;
                if (targetSlot == currentSlot) return;

                // Both stacks are taken via m_41777_() before either slot is written, so the two
                // writes exchange the original contents regardless of their order.
                ItemStack currentHeld = inv.m_8020_(currentSlot).m_41777_();
                ItemStack targetGun = inv.m_8020_(targetSlot).m_41777_();

                inv.m_6836_(targetSlot, currentHeld);
                inv.m_6836_(currentSlot, targetGun);

                // The second m_38946_ call is skipped when both fields refer to the same object,
                // so that object is not processed twice.
                sp.f_36095_.m_38946_();
                if (sp.f_36096_ != sp.f_36095_) {
                    sp.f_36096_.m_38946_();
                }
            });
            ctx.setPacketHandled(true);
        }
    }

    /**
     * The id registered here must match the one that openShatteredRadialMenu puts into each slot's
     * script action.
     */
    private void registerActionHandlers() {
        ResourceLocation actionId = new ResourceLocation(MODID, "handle_gun_click");
        Actions.register(actionId, (Params ctx) -> {
            // A missing slot_index becomes -1, which the range check below rejects, so no packet
            // is sent.
            int slotIndex = ctx.getInt("slot_index", -1);
            var mc = Minecraft.m_91087_();

            if (mc.f_91074_ == null || mc.m_91268_() == null) return;

            var player = mc.f_91074_;
            if (slotIndex < 0 || slotIndex >= player.m_150109_().m_6643_()) return;

            long windowId = mc.m_91268_().m_85439_();
            // Either the left or the right Alt key counts as held.
            boolean altHeld = InputConstants.m_84830_(windowId, GLFW.GLFW_KEY_LEFT_ALT)
                              || InputConstants.m_84830_(windowId, GLFW.GLFW_KEY_RIGHT_ALT);

            // With Alt held the swap is applied locally right away instead of waiting for the server
            if (altHeld) {
                // This uses the same copy-then-write exchange as SwapGunPacket.handle, on the
                // client's inventory.
                int currentSlot = player.m_150109_().f_35977_;
                if (slotIndex != currentSlot) {
                    ItemStack currentHeld = player.m_150109_().m_8020_(currentSlot).m_41777_();
                    ItemStack targetGun = player.m_150109_().m_8020_(slotIndex).m_41777_();
                    player.m_150109_().m_6836_(slotIndex, currentHeld);
                    player.m_150109_().m_6836_(currentSlot, targetGun);
                }
            }

            // The packet is sent whether or not Alt was held, and it carries the flag.
            CHANNEL.sendToServer(new SwapGunPacket(slotIndex, altHeld));
        });
    }

    /**
     * Subscribes on the Forge game bus and only on the physical client.
     */
    @Mod.EventBusSubscriber(modid = MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ClientGameBusEvents {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Only the END phase is handled, so key presses are processed once per tick.
            if (event.phase != TickEvent.Phase.END) return;

            var mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null || mc.f_91073_ == null) return;

            // The loop runs until m_90859_() returns false, opening the menu once for each time it
            // reports true in this tick.
            while (RADIAL_KEY.m_90859_()) {
                openShatteredRadialMenu(mc.f_91074_);
            }
        }
    }

    /**
     * Rebuilds the menu from the current inventory on every key press and then opens it by the
     * same id it was registered under.
     */
    private static void openShatteredRadialMenu(Player player) {
        List<GunEntry> gunEntries = getPlayerGunEntries(player);
        // With no gun entries, no menu opens at all.
        if (gunEntries.isEmpty()) return;

        List<RadialMenuData.Slot> slots = new ArrayList<>();
        String slotBorderColor = "#66D090FF";

        for (GunEntry entry : gunEntries) {
            // Each slot's click runs handle_gun_click with this entry's inventory index as
            // slot_index.
            Action clickAction = Actions.script(
                new ResourceLocation(MODID, "handle_gun_click"),
                Map.of("slot_index", entry.slotIndex)
            );

            String gunName = entry.stack.m_41786_().getString();
            Component gunNameText = Component.m_237113_(gunName);

            slots.add(new RadialMenuData.Slot(
                gunName,
                new ItemIcon(entry.stack),
                clickAction,
                Optional.of(gunNameText),
                Optional.of(slotBorderColor)
            ));
        }

        List<String> purpleRingColors = List.of("#66702080", "#66A040D0");

        RadialMenuData.MenuSettings settings = new RadialMenuData.MenuSettings(
            45,
            105,
            1.2F,
            Optional.empty(),
            Optional.of("#66D090FF"),
            Optional.of(purpleRingColors)
        );

        ResourceLocation menuId = new ResourceLocation(MODID, "shattered_gun_menu");
        RadialMenuData menuData = new RadialMenuData(menuId, settings, slots);

        // The menu is registered under MODID just before open is called with menuId, so the menu
        // shows the inventory as it was at the key press.
        RadialMenuRegistry.setMenus(MODID, List.of(menuData));
        RadialMenuClientApi.open(menuId);
    }

    /**
     * Pairs an inventory index with the stack found there, which is used for the icon and the
     * label.
     */
    private static class GunEntry {
        final int slotIndex;
        final ItemStack stack;

        GunEntry(int slotIndex, ItemStack stack) {
            this.slotIndex = slotIndex;
            this.stack = stack;
        }
    }

    /**
     * Scans every inventory index in order, so the menu slots follow inventory order, and
     * classifies each non-empty stack by its item id's namespace.
     */
    private static List<GunEntry> getPlayerGunEntries(Player player) {
        List<GunEntry> entries = new ArrayList<>();

        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            // Stacks for which m_41619_() is true are skipped.
            if (stack.m_41619_()) continue;

            // The namespace, the path and the item's class name are all lowercased, so every match
            // below ignores case.
            var itemId = stack.m_41720_().m_204114_().m_205785_().m_135782_();
            String namespace = itemId.m_135827_().toLowerCase();
            String path = itemId.m_135815_().toLowerCase();
            String className = stack.m_41720_().getClass().getName().toLowerCase();

            boolean isTaCZ = namespace.equals("tacz");
            boolean isSBW = namespace.equals("superbwarfare") || namespace.equals("sbw");

            if (isTaCZ) {
                // TaCZ items are dropped when their path contains any of these substrings, even if
                // the word gun also appears in it. For example, the path gun_mag is excluded
                // before the gun test runs.
                boolean isTaCZExcluded = path.contains("bullet") || path.contains("ammo")
                    || path.contains("mag") || path.contains("attachment")
                    || path.contains("perk");
                if (isTaCZExcluded) continue;

                // Otherwise a TaCZ item counts as a gun if either its class name or its path
                // contains gun.
                boolean looksLikeGun = className.contains("gun") || path.contains("gun");
                if (looksLikeGun) entries.add(new GunEntry(i, stack));
            } else if (isSBW) {
                boolean isSbwGun = SBW_GUN_PATHS.contains(path);
                if (isSbwGun) entries.add(new GunEntry(i, stack));
            } else {
                // Other mods: guess from the item's class name
                boolean looksLikeGun = className.contains("gunitem")
                    || className.contains("firearmitem")
                    || className.contains("weaponitem");
                if (looksLikeGun) entries.add(new GunEntry(i, stack));
            }
        }

        return entries;
    }
}
