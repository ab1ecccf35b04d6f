// Stand-in for Forge's event bus (not the real Forge): register(Class) takes the static
// @SubscribeEvent methods, register(instance) the instance ones; post dispatches by parameter type,
// HIGHEST to LOWEST, and a cancelled event skips the handlers after it.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus {
    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object target) {
        boolean statics = target instanceof Class;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            SubscribeEvent subscription = method.getAnnotation(SubscribeEvent.class);
            if (subscription != null && Modifier.isStatic(method.getModifiers()) == statics
                    && method.getParameterCount() == 1) {
                listeners.add(new Listener(statics ? null : target, method, subscription.priority()));
            }
        }
        // A stable sort, so handlers of one priority keep their registration order.
        listeners.sort(Comparator.comparing(listener -> listener.priority));
    }

    /** @return whether the event ended cancelled */
    public boolean post(Event event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            if (event.isCanceled()) {
                break;
            }
            if (listener.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    listener.method.invoke(listener.owner, event);
                } catch (InvocationTargetException failure) {
                    throw new RuntimeException("Event handler " + listener.method + " failed", failure.getCause());
                } catch (IllegalAccessException failure) {
                    throw new IllegalStateException(failure);
                }
            }
        }
        return event.isCanceled();
    }

    private static final class Listener {
        private final Object owner;
        private final Method method;
        private final EventPriority priority;

        Listener(Object owner, Method method, EventPriority priority) {
            this.owner = owner;
            this.method = method;
            this.priority = priority;
        }
    }
}
