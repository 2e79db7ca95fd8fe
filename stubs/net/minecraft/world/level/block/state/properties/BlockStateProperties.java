// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: the shared block-state properties.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class BlockStateProperties {
    public static final IntegerProperty f_61426_ = IntegerProperty.m_61631_("power", 0, 15);
    public static final Property<Boolean> f_61448_ = new Property<>("powered", List.of(false, true));
}
