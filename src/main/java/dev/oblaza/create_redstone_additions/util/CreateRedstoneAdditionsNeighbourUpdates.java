package dev.oblaza.create_redstone_additions.util;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.ForgeEventFactory;

public class CreateRedstoneAdditionsNeighbourUpdates {
    /**
     * Tells the block on each output side of pos, then that block's other neighbours, that the
     * block at pos changed, unless the Forge neighbour-notify event is cancelled.
     */
    public static void updateOutputs(Level level, BlockPos pos, Block block, EnumSet<Direction> outputs) {
        if (ForgeEventFactory.onNeighborNotify(level, pos, level.m_8055_(pos), outputs, false).isCanceled()) {
            return;
        }
        for (Direction output : outputs) {
            level.m_46586_(pos.m_121945_(output), block, pos);
            level.m_46590_(pos.m_121945_(output), block, output.m_122424_());
        }
    }
}
