/*
 * Maps a block state to a light level by testing properties in a fixed order and returning a value
 * derived from the first one found, or 0 if none is present.
 */
package dev.oblaza.create_redstone_additions.util;

import dev.oblaza.create_redstone_additions.blocks.Conjunctor;
import dev.oblaza.create_redstone_additions.blocks.Crossroad;
import dev.oblaza.create_redstone_additions.blocks.Inverter;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class CreateRedstoneAdditionsLightLevels {
    public static int computeLightLevel(BlockState state) {
        // Order matters: a state holding several of these properties takes its level from the
        // first one tested.
        if (state.m_61138_(BlockStateProperties.f_61426_)) {
            return state.m_61143_(BlockStateProperties.f_61426_);
        } else if (state.m_61138_(Conjunctor.POWER_TYPE)) {
            return state.m_61143_(Conjunctor.POWER_TYPE);
        } else if (state.m_61138_(Crossroad.POWER) && state.m_61138_(Crossroad.FLANK_POWER)) {
            // Both properties must be present, and the larger wins, so 3 and 7 give 7.
            return Math.max(state.m_61143_(Crossroad.POWER), state.m_61143_(Crossroad.FLANK_POWER));
        } else if (state.m_61138_(BlockStateProperties.f_61448_)) {
            // This boolean property gives a fixed level of 5 when true, otherwise 0.
            return state.m_61143_(BlockStateProperties.f_61448_) ? 5 : 0;
        } else if (state.m_60734_() instanceof Inverter && state.m_61138_(BlockStateProperties.f_61448_)) {
            return 5;
        } else {
            return 0;
        }
    }
}
