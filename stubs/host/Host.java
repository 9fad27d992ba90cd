// Stand-in for the host: Forge's loader, the game and the Mixin service.
package host;

import cc.sighs.auratip.api.client.RadialMenuClientApi;
import cc.sighs.auratip.data.RadialMenuData;
import com.mojang.blaze3d.platform.InputConstants;
import com.zenlenex.ShatteredRadialMenu;
import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.simple.SimpleChannel;
import org.lwjgl.glfw.GLFW;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

public class Host extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    public static final int WIDTH = 854, HEIGHT = 480;
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static boolean booted;

    private record Key(String name) implements IPropertyKey {}

    public static void main(String[] args) {
        List<ItemStack> stacks = new ArrayList<>();
        int click = -1;
        boolean alt = false;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--click")) click = Integer.parseInt(args[++i]);
            else if (args[i].equals("--alt")) alt = true;
            else stacks.add(stack(args[i]));
        }
        start(stacks.toArray(new ItemStack[0]));
        System.out.println("menu: " + menu());
        render(click).forEach(drawn -> System.out.println("drawn: " + drawn));
        if (click < 0) return;
        click(alt);
        System.out.println("client: " + inventory(Minecraft.m_91087_().f_91074_));
        System.out.println("server: " + inventory(SimpleChannel.server));
    }

    public static ItemStack stack(String id) {
        String[] parts = id.split(":", 2);
        return id.equals("-") ? ItemStack.EMPTY : new ItemStack(new Item(new ResourceLocation(parts[0], parts[1])));
    }

    private static void boot() {
        if (booted) return;
        booted = true;
        MixinBootstrap.init();
        Mixins.addConfiguration("zenlenex.mixins.json");
        var mixins = ((Host) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> type, ProtectionDomain pd, byte[] bytes) {
                // Only classes whose internal name starts with cc/sighs/ are handed to Mixin here;
                // every other class loads unchanged, whereas a mod loader offers the classes it
                // loads to Mixin.
                if (name == null || !name.startsWith("cc/sighs/")) return null;
                try {
                    return mixins.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
    }

    public static void start(ItemStack... stacks) {
        boot();
        FMLJavaModLoadingContext.modEventBus = new IEventBus();
        new ShatteredRadialMenu();
        FMLJavaModLoadingContext.modEventBus.post(new RegisterKeyMappingsEvent());
        IEventBus gameBus = new IEventBus();
        gameBus.register(ShatteredRadialMenu.ClientGameBusEvents.class);

        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91074_ = new Player();
        minecraft.f_91073_ = new Object();
        SimpleChannel.server = new ServerPlayer();
        for (int i = 0; i < stacks.length; i++) {
            minecraft.f_91074_.m_150109_().m_6836_(i, stacks[i]);
            SimpleChannel.server.m_150109_().m_6836_(i, stacks[i]);
        }
        RadialMenuClientApi.shownMenu = null;
        RadialMenuClientApi.shownOverlay = null;
        KeyMapping.click(GLFW.GLFW_KEY_I);
        gameBus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public static String menu() {
        RadialMenuData menu = RadialMenuClientApi.shownMenu;
        return menu == null ? "" : menu.slots().stream()
            .map(s -> s.name() + " (slot " + s.action().params().get("slot_index") + ")")
            .collect(Collectors.joining(", "));
    }

    // The mouse is at the centre, or in the middle of slot >= 0.
    public static List<GuiGraphics.Drawn> render(int slot) {
        RadialMenuData menu = RadialMenuClientApi.shownMenu;
        if (menu == null) return List.of();
        double angle = (slot + 0.5) * 2 * Math.PI / menu.slots().size();
        double radius = slot < 0 ? 0 : (menu.settings().innerRadius() + menu.settings().outerRadius()) / 2.0;
        GuiGraphics graphics = new GuiGraphics();
        RadialMenuClientApi.shownOverlay.render(graphics, 0, WIDTH, HEIGHT,
            WIDTH / 2 + (int) Math.round(radius * Math.sin(angle)), HEIGHT / 2 - (int) Math.round(radius * Math.cos(angle)));
        return graphics.drawn;
    }

    public static void click(boolean alt) {
        if (RadialMenuClientApi.shownOverlay == null) return;
        if (alt) InputConstants.HELD.add(GLFW.GLFW_KEY_LEFT_ALT);
        RadialMenuClientApi.shownOverlay.mouseClicked();
        InputConstants.HELD.clear();
    }

    public static String inventory(Player player) {
        var inventory = player.m_150109_();
        return IntStream.range(0, inventory.m_6643_()).filter(i -> !inventory.m_8020_(i).m_41619_())
            .mapToObj(i -> i + "=" + inventory.m_8020_(i)).collect(Collectors.joining(" "));
    }

    public String getName() { return "Host"; }
    public boolean isValid() { return true; }
    public MixinEnvironment.Phase getInitialPhase() { return MixinEnvironment.Phase.DEFAULT; }
    public IClassProvider getClassProvider() { return this; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public ContainerHandleVirtual getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public URL[] getClassPath() { return new URL[0]; }
    public InputStream getResourceAsStream(String name) { return getClass().getResourceAsStream("/" + name); }
    public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }
    public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name, boolean transform) throws IOException { return getClassNode(name, transform, 0); }

    public Class<?> findClass(String name, boolean init) throws ClassNotFoundException {
        return Class.forName(name, init, getClass().getClassLoader());
    }

    /**
     * The transform flag is ignored and the bytes come straight from the classpath, while Mixin
     * expects true to mean the class has first passed through the active transformers.
     */
    public ClassNode getClassNode(String name, boolean transform, int flags) throws IOException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, flags);
            return node;
        }
    }

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
    public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(key); }
    public <T> T getProperty(IPropertyKey key, T fallback) { return (T) PROPERTIES.getOrDefault(key, fallback); }
    public String getPropertyString(IPropertyKey key, String fallback) { return Objects.toString(PROPERTIES.get(key), fallback); }
}
