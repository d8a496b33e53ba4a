// Stand-in for PalladiumCore's Event: a list of listeners and an invoker that calls each of them.
package net.threetag.palladiumcore.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final Function<List<T>, T> invokerFactory;

    public Event(Function<List<T>, T> invokerFactory) {
        this.invokerFactory = invokerFactory;
    }

    public void register(T listener) {
        this.listeners.add(listener);
    }

    public T invoker() {
        return this.invokerFactory.apply(List.copyOf(this.listeners));
    }
}
