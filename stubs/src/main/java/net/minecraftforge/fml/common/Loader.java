// Stand-in for FML's mod loader (not the real Forge): builds each mod class named on the command
// line, fills @Mod.Instance and @SidedProxy (client side: a client with its integrated server),
// hands the @CapabilityInject fields of the mod's own classes to the capability manager, and calls
// the @Mod.EventHandler methods with each lifecycle event.
package net.minecraftforge.fml.common;

import com.veldemex.inventorybuttonbar.api.InventoryButtonBar;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.resources.I18n;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.EventBus;

public final class Loader {
    private final List<Object> mods = new ArrayList<>();
    private final List<String> modIds = new ArrayList<>();

    public Loader(List<String> modClassNames) throws Exception {
        // Replaces the global bus each time a loader is built, whereas Forge's EVENT_BUS is final
        // and made once.
        MinecraftForge.EVENT_BUS = new EventBus();
        InventoryButtonBar.start();
        for (String name : modClassNames) {
            Class<?> type = Class.forName(name);
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null) {
                throw new IllegalArgumentException(name + " has no @Mod annotation");
            }
            Object instance = type.getDeclaredConstructor().newInstance();
            List<Class<?>> own = ownClasses(type);
            // Only classes under the mod's own package are scanned, whereas FML finds
            // @CapabilityInject fields across all loaded mods.
            CapabilityManager.INSTANCE.injectCapabilities(own);
            for (Class<?> owned : own) {
                for (Field field : owned.getDeclaredFields()) {
                    Mod.Instance target = field.getAnnotation(Mod.Instance.class);
                    SidedProxy proxy = field.getAnnotation(SidedProxy.class);
                    if (target != null && (target.value().isEmpty() || target.value().equals(mod.modid()))) {
                        field.set(null, instance);
                    } else if (proxy != null) {
                        // Always builds the clientSide class, whereas FML picks clientSide or
                        // serverSide by the running side.
                        field.set(null, Class.forName(proxy.clientSide()).getDeclaredConstructor().newInstance());
                    }
                }
            }
            mods.add(instance);
            modIds.add(mod.modid());
            System.out.println("[loader] " + mod.name() + " " + mod.version() + " (" + mod.modid() + ")");
        }
        I18n.load(modIds);
    }

    public void preInit(File gameDir) throws Exception {
        for (int i = 0; i < mods.size(); i++) {
            fire(mods.get(i), new FMLPreInitializationEvent(new File(gameDir, "config"), modIds.get(i)));
        }
    }

    public void init() throws Exception {
        for (Object mod : mods) {
            fire(mod, new FMLInitializationEvent());
        }
    }

    public void serverStarting(MinecraftServer server) throws Exception {
        for (Object mod : mods) {
            fire(mod, new FMLServerStartingEvent(server));
        }
    }

    private static void fire(Object mod, Object event) throws Exception {
        // Only public handlers are found here; FML also calls non-public @Mod.EventHandler methods
        // by making them accessible.
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterCount() == 1
                    && method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(mod, event);
            }
        }
    }

    /** The classes in the mod class's package and below, in its folder or jar. */
    private static List<Class<?>> ownClasses(Class<?> modClass) throws Exception {
        Path root = Paths.get(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        FileSystem jar = Files.isDirectory(root) ? null : FileSystems.newFileSystem(root, (ClassLoader) null);
        Path base = jar == null ? root : jar.getPath("/");
        List<String> names;
        try (Stream<Path> files = Files.walk(base.resolve(modClass.getPackage().getName().replace('.', '/')))) {
            names = files.map(file -> base.relativize(file).toString().replace('/', '.'))
                    .filter(file -> file.endsWith(".class"))
                    .map(file -> file.substring(0, file.length() - ".class".length()))
                    .collect(Collectors.toList());
        } finally {
            if (jar != null) {
                jar.close();
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            classes.add(Class.forName(name, false, modClass.getClassLoader()));
        }
        return classes;
    }
}
