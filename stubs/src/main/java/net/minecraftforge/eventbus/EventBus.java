// Stand-in for Forge's EventBus: calls @SubscribeEvent methods and added lambdas by priority, honours cancel.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    // type null: a lambda whose event type is learnt on first delivery (its cast fails for other types)
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Type filter,
                            Consumer<Event> call, long order, Map<Class<?>, Boolean> accepts) {}

    private volatile List<Listener> listeners = new ArrayList<>();
    private long counter;

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> clazz = isClass ? (Class<?>) target : target.getClass();
        for (Method m : clazz.getMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take exactly one Event");
            }
            Type filter = null;
            if (m.getGenericParameterTypes()[0] instanceof ParameterizedType p && GenericEvent.class.isAssignableFrom(m.getParameterTypes()[0])) {
                Type arg = p.getActualTypeArguments()[0];
                filter = arg instanceof ParameterizedType ap ? ap.getRawType() : arg instanceof Class<?> ? arg : null;
            }
            Object receiver = isClass ? null : target;
            add(sub.priority(), sub.receiveCanceled(), m.getParameterTypes()[0], filter, e -> invoke(m, receiver, e));
        }
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (InvocationTargetException ex) {
            if (ex.getCause() instanceof RuntimeException r) throw r;
            if (ex.getCause() instanceof Error err) throw err;
            throw new RuntimeException(ex.getCause());
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        // Forge reads the event type of such a lambda from its generic signature when it is added;
        // this stub leaves the type null, and post learns it by calling the lambda with each new
        // event class.
        add(EventPriority.NORMAL, false, null, null, (Consumer<Event>) consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        add(priority, receiveCanceled, eventType, null, (Consumer<Event>) consumer);
    }

    private synchronized void add(EventPriority priority, boolean receiveCanceled, Class<?> type, Type filter, Consumer<Event> call) {
        List<Listener> next = new ArrayList<>(listeners);
        next.add(new Listener(priority, receiveCanceled, type, filter, call, counter++, new ConcurrentHashMap<>()));
        next.sort(Comparator.comparing(Listener::priority).thenComparingLong(Listener::order));
        listeners = next;
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : listeners) {
            if (event.isCanceled() && !l.receiveCanceled) continue;
            if (l.type != null) {
                if (!l.type.isInstance(event)) continue;
                if (l.filter != null && (!(event instanceof GenericEvent<?> g) || g.getGenericType() != l.filter)) continue;
                l.call.accept(event);
            } else {
                Boolean known = l.accepts.get(event.getClass());
                if (Boolean.FALSE.equals(known)) continue;
                // A ClassCastException counts as a type mismatch only when the top stack frame is
                // this bus or the lambda's entry, and that outcome is cached per event class; one
                // thrown deeper in the listener's own code is rethrown.
                if (known == null) {
                    try {
                        l.call.accept(event);
                        l.accepts.put(event.getClass(), true);
                    } catch (ClassCastException cce) {
                        StackTraceElement[] trace = cce.getStackTrace();
                        boolean atEntry = trace.length == 0 || trace[0].getClassName().equals(EventBus.class.getName())
                                || trace[0].getClassName().contains("$$Lambda");
                        if (!atEntry) throw cce;
                        l.accepts.put(event.getClass(), false);
                    }
                } else {
                    l.call.accept(event);
                }
            }
        }
        return event.isCancelable() && event.isCanceled();
    }
}
