// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: a registered entry, present once its register has been filled.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public class RegistryObject<T> {
    private final String id;
    private final Supplier<? extends T> supplier;
    private T value;

    RegistryObject(String id, Supplier<? extends T> supplier) {
        this.id = id;
        this.supplier = supplier;
    }

    void fill() {
        value = supplier.get();
    }

    public T get() {
        if (value == null) throw new IllegalStateException("Registry Object not present: " + id);
        return value;
    }
}
