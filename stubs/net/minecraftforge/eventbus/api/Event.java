// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: an event; nothing here cancels one.
package net.minecraftforge.eventbus.api;

public class Event {
    public boolean isCanceled() {
        return false;
    }
}
