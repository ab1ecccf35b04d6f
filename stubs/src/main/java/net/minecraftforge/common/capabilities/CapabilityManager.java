// Stand-in for Forge's capability registry (not the real Forge): register makes the capability
// and puts it into every @CapabilityInject field that names its type.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public enum CapabilityManager {
    INSTANCE;

    private final List<Field> targets = new ArrayList<>();

    public void injectCapabilities(List<Class<?>> classes) {
        for (Class<?> type : classes) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(CapabilityInject.class)) {
                    targets.add(field);
                }
            }
        }
    }

    /**
     * Ignores storage and factory, unlike Forge, which keeps them and refuses to register one type
     * twice.
     */
    public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        Capability<T> capability = new Capability<>();
        for (Field field : targets) {
            if (field.getAnnotation(CapabilityInject.class).value() == type) {
                try {
                    field.setAccessible(true);
                    field.set(null, capability);
                } catch (IllegalAccessException failure) {
                    throw new IllegalStateException(failure);
                }
            }
        }
    }
}
