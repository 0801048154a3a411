// Stand-in for Forge Mod Loader's loader, and the project's start: loads @Mod classes for a side and prints what they registered.
package net.minecraftforge.fml.common;

import ic2.api.recipe.Recipes;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

public class Loader {
    private static final Set<String> MODS = new LinkedHashSet<>();

    public static boolean isModLoaded(String modid) { return MODS.contains(modid); }

    public static void load(Side side, File configDir, Class<?>... modClasses) throws Exception {
        MODS.clear();
        MinecraftForge.EVENT_BUS = new EventBus();
        ForgeRegistries.reset();
        GameRegistry.TILE_ENTITIES.clear();
        ModelLoader.MODELS.clear();
        NetworkRegistry.INSTANCE = new NetworkRegistry();
        Map<Object, String> mods = new LinkedHashMap<>();
        for (Class<?> type : modClasses) MODS.add(type.getAnnotation(Mod.class).modid());
        for (Class<?> type : modClasses) {
            String modid = type.getAnnotation(Mod.class).modid();
            Object mod = type.newInstance();
            mods.put(mod, modid);
            // Only public fields are looked at here; FML also fills non-public @Mod.Instance and
            // @SidedProxy fields.
            for (Field field : type.getFields()) {
                SidedProxy proxy = field.getAnnotation(SidedProxy.class);
                if (field.isAnnotationPresent(Mod.Instance.class)) field.set(null, mod);
                if (proxy != null) field.set(null, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).newInstance());
            }
            for (Class<?> subscriber : scan(type)) {
                Mod.EventBusSubscriber mark = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                if (mark != null && mark.modid().equals(modid) && Arrays.asList(mark.value()).contains(side)) {
                    MinecraftForge.EVENT_BUS.register(subscriber);
                }
            }
        }
        mods.forEach((mod, modid) -> fire(mod, new FMLPreInitializationEvent(new File(configDir, modid + ".cfg"))));
        // Only blocks and items get a Register event here; FML posts one for recipes and every
        // other registry too, so recipe listeners never run.
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Block.class, ForgeRegistries.BLOCKS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Item.class, ForgeRegistries.ITEMS));
        if (side == Side.CLIENT) MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
        mods.keySet().forEach(mod -> fire(mod, new FMLInitializationEvent()));
        mods.keySet().forEach(mod -> fire(mod, new FMLPostInitializationEvent()));
    }

    private static void fire(Object mod, Object event) {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                EventBus.invoke(method, mod, event);
            }
        }
    }

    /** The classes on the mod's class path entry, as FML scans a mod's jar. */
    private static List<Class<?>> scan(Class<?> type) throws Exception {
        // Walks the entry as a directory and loads each class found; FML reads the annotations
        // from the mod's jar without loading its classes.
        Path root = Paths.get(type.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, type.getClassLoader()));
            }
        }
        return classes;
    }

    public static void main(String[] args) throws Exception {
        String[] names = args.length > 0 ? args : new String[] {"ic2.core.IC2", "com.example.powerutils.common.PowerUtils"};
        Class<?>[] modClasses = new Class<?>[names.length];
        for (int i = 0; i < names.length; i++) modClasses[i] = Class.forName(names[i]);
        File configDir = new File("run/config");
        try {
            load(Side.CLIENT, configDir, modClasses);
        } catch (RuntimeException e) {
            System.out.println("Loading stopped: " + e.getMessage());
            System.exit(1);
        }
        System.out.println("Mods: " + MODS);
        for (String modid : MODS) {
            File config = new File(configDir, modid + ".cfg");
            if (config.exists()) System.out.println("Config " + config + ": " + Files.readAllLines(config.toPath()));
        }
        System.out.println("Blocks: " + ForgeRegistries.BLOCKS.getKeys());
        System.out.println("Items: " + ForgeRegistries.ITEMS.getKeys());
        System.out.println("Tile entities: " + GameRegistry.TILE_ENTITIES);
        System.out.println("Recipes: " + ForgeRegistries.RECIPES.getValuesCollection());
        if (Recipes.advRecipes != null) System.out.println("IC2 recipes: " + Recipes.advRecipes.recipes);
        ModelLoader.MODELS.forEach((item, models) -> System.out.println("Models of " + item.getRegistryName() + ": " + models));
        NetworkRegistry.INSTANCE.guiHandlers.forEach((mod, handler) ->
            System.out.println("GUI handler of " + mod.getClass().getName() + ": " + handler.getClass().getName()));
        System.out.println("Channels: " + NetworkRegistry.INSTANCE.channels.values());
    }
}
