// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: the mod event bus; posting it runs its listeners in the order they were added.
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.List;

public class IEventBus {
    private final List<Runnable> listeners = new ArrayList<>();

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void post() {
        listeners.forEach(Runnable::run);
    }
}
