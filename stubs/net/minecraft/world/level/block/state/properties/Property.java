// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: a named block-state property with its allowed values, the first one being the default.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    public Property(String name, List<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    public List<T> values() {
        return values;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Property<?> property && name.equals(property.name) && values.equals(property.values);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
