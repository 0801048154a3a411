// Stand-in for Forge 1.12.2's EventBus: static listeners of a class, instance listeners of an object.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraftforge.event.RegistryEvent;

public class EventBus {
    private final List<Map.Entry<Object, Method>> listeners = new ArrayList<>();

    /**
     * Registering the same object twice adds its listeners again here; Forge ignores the second
     * call.
     */
    public void register(Object target) {
        boolean statics = target instanceof Class;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == statics) {
                listeners.add(new SimpleEntry<>(statics ? null : target, method));
            }
        }
    }

    public boolean post(Event event) {
        for (Map.Entry<Object, Method> listener : new ArrayList<>(listeners)) {
            Method method = listener.getValue();
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            if (event instanceof RegistryEvent.Register) {
                Type param = method.getGenericParameterTypes()[0];
                if (!(param instanceof ParameterizedType)
                        || ((ParameterizedType) param).getActualTypeArguments()[0] != ((RegistryEvent.Register<?>) event).getGenericType()) continue;
            }
            invoke(method, listener.getKey(), event);
        }
        // Forge returns whether the event was cancelled; this stub always returns false.
        return false;
    }

    /** Host side: calls a listener; what it throws goes on as thrown. */
    public static void invoke(Method method, Object target, Object event) {
        try {
            method.invoke(target, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
