/*
 * Finds listeners by reflection on registration and matches each posted event against their first
 * parameter type.
 */
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Stand-in for Forge's event bus: calls each listener whose parameter takes the event, highest priority first. */
public final class EventBus implements IEventBus {
    private record Listener(Object target, Method method, EventPriority priority) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe != null && Modifier.isStatic(method.getModifiers()) == isClass) {
                // A repeat registration adds the listeners again here, unlike Forge, which ignores
                // it.
                listeners.add(new Listener(isClass ? null : target, method, subscribe.priority()));
            }
        }
    }

    @Override
    public void post(Event event) {
        List<Listener> matching = listeners.stream()
                .filter(listener -> listener.method().getParameterTypes()[0].isInstance(event))
                .sorted(Comparator.comparing(Listener::priority))
                .toList();
        for (Listener listener : matching) {
            try {
                listener.method().invoke(listener.target(), event);
            } catch (InvocationTargetException exception) {
                throw exception.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(exception.getCause());
            } catch (IllegalAccessException exception) {
                throw new IllegalStateException(exception);
            }
        }
    }

    /** Drops every listener: a new game starts with an empty bus. */
    public void clear() {
        listeners.clear();
    }
}
