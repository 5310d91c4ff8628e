// Stand-in for Fabric API's Event: listeners in registration order, called through the invoker.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final Function<List<T>, T> combine;
    private T invoker;

    Event(Function<List<T>, T> combine) {
        this.combine = combine;
        this.invoker = combine.apply(List.of());
    }

    public void register(T listener) {
        listeners.add(listener);
        invoker = combine.apply(List.copyOf(listeners));
    }

    public T invoker() {
        return invoker;
    }
}
