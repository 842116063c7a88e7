// Stand-in for NeoForge's mod loader, and the start (main): loads the mods on the class path as the host does.
package net.neoforged.fml;

import java.io.File;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
	private static final List<IEventBus> MOD_BUSES = new ArrayList<>();

	/** Loads every mod once, as the client: the integrated server plays the other side. */
	public static synchronized void load() throws Exception {
		if (!MOD_BUSES.isEmpty()) return;
		List.of(Items.AIR, CreativeModeTabs.INGREDIENTS);
		// Each class path folder that holds a META-INF/neoforge.mods.toml is a mod.
		for (URL toml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
			Path root = Path.of(toml.toURI()).getParent().getParent();
			List<Class<?>> classes = new ArrayList<>();
			for (Path file : Files.walk(root).filter(f -> f.toString().endsWith(".class")).toList()) {
				String name = root.relativize(file).toString().replace(File.separatorChar, '.');
				classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
			}
			IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
			MOD_BUSES.add(modBus);
			for (Class<?> type : classes) {
				if (!type.isAnnotationPresent(Mod.class)) continue;
				Constructor<?> constructor = type.getConstructors()[0];
				// Every parameter other than Dist gets the mod bus here; FML also fills a
				// ModContainer parameter with the mod's container.
				constructor.newInstance(Arrays.stream(constructor.getParameterTypes()).map(param -> param == Dist.class ? Dist.CLIENT : modBus).toArray());
			}
			for (Class<?> type : classes) {
				// Subscribers are registered regardless of side here, while FML skips a class
				// whose annotation lists only the other Dist.
				EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
				if (subscriber != null) {
					(subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
				}
			}
		}
		BuiltInRegistries.REGISTRY.forEach(registry -> postEvent(new RegisterEvent(registry)));
		postEvent(new FMLClientSetupEvent()).runEnqueuedWork();
		postEvent(new RegisterMenuScreensEvent());
		postEvent(new EntityRenderersEvent.RegisterRenderers());
		BuiltInRegistries.CREATIVE_MODE_TAB.forEach(tab -> tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true, null)));
	}

	public static <T extends Event & IModBusEvent> T postEvent(T event) { MOD_BUSES.forEach(bus -> bus.post(event)); return event; }

	/** The README's start. */
	public static void main(String[] args) throws Exception {
		System.setProperty("java.awt.headless", "true");
		System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		load();
		System.out.println("Registered by the mods:");
		for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
			registry.keySet().stream().filter(id -> !id.getNamespace().equals("minecraft")).forEach(id -> System.out.println("  " + registry.key().location().getPath() + " " + id));
		}
		System.out.println("Creative tabs:");
		for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
			System.out.println("  " + tab.getDisplayName().getString() + ": " + tab.getDisplayItems().stream().map(stack -> stack.getHoverName().getString()).toList());
		}
		Minecraft minecraft = Minecraft.getInstance();
		minecraft.player = new Player(new ServerLevel());
		minecraft.player.setPos(0.5, 65, 0.5);
		BlockPos pos = new BlockPos(0, 64, 0);
		minecraft.player.level().setBlockAndUpdate(pos, BuiltInRegistries.BLOCK.get(ResourceLocation.parse("eryndorrp_food:cooking_pot")).defaultBlockState());
		minecraft.gameMode.useItemOn(minecraft.player, InteractionHand.MAIN_HAND, new BlockHitResult(pos.getCenter(), Direction.UP, pos, false));
		GuiGraphics graphics = new GuiGraphics(minecraft.guiWidth, minecraft.guiHeight);
		minecraft.screen.render(graphics, 0, 0, 0.0F);
		ImageIO.write(graphics.getImage(), "png", new File("target/cooking_pot_screen.png"));
		System.out.println("Saved the cooking pot's screen as target/cooking_pot_screen.png");
	}
}
