package net.minecraftforge.fml;

import com.cazsius.solcarrot.api.SOLCarrotAPI;

import java.lang.invoke.MethodHandles;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.locale.Language;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Stand-in for Forge loading a mod, the host's part and no more. Each load starts a new game in the given directory:
 * the mod class is constructed with its mod bus, its @Mod.EventBusSubscriber classes go on the bus they name, its
 * configs are read, then the registry, attribute and creative tab events are posted.
 */
public final class ModLoader {
    private ModLoader() {
    }

    public static void load(Path gameDir, Class<?> modClass) throws Exception {
        // The game's bootstrap: vanilla items, attributes and living types exist before any mod
        MethodHandles.lookup().ensureInitialized(Items.class);
        MethodHandles.lookup().ensureInitialized(EntityType.class);
        ((EventBus) MinecraftForge.EVENT_BUS).clear();
        // The food mod that mods.toml depends on tracks what each player eats
        MinecraftForge.EVENT_BUS.register(SOLCarrotAPI.class);
        FMLPaths.loadAbsolutePaths(gameDir);
        ModLoadingContext.get().getConfigs().clear();

        String modId = modClass.getAnnotation(Mod.class).value();
        EventBus modBus = new EventBus();
        FMLJavaModLoadingContext.begin(modBus);
        modClass.getConstructor().newInstance();
        for (Class<?> type : modClasses(modClass)) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            config.spec().load(FMLPaths.CONFIGDIR.get().resolve(config.fileName()));
        }
        Language.load("minecraft");
        Language.load(modId);

        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeModificationEvent(EntityType.LIVING));
        CreativeModeTabs.TABS.forEach((key, tab) -> {
            tab.getDisplayItems().clear();
            modBus.post(new BuildCreativeModeTabContentsEvent(key, tab));
        });
    }

    // The classes in and below the mod class's package, as Forge scans the mod's own files
    private static List<Class<?>> modClasses(Class<?> modClass) throws Exception {
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, modClass.getClassLoader()));
            }
        }
        return classes;
    }
}
