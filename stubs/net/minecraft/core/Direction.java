// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: the six directions; the horizontal turns throw for up and down.
package net.minecraft.core;

/**
 * Six unit-step directions; the opposite and both horizontal turns look up the value with matching
 * steps, so NORTH turns clockwise to EAST.
 */
public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int stepX;
    final int stepY;
    private final int stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    private static Direction of(int stepX, int stepY, int stepZ) {
        for (Direction direction : values()) {
            if (direction.stepX == stepX && direction.stepY == stepY && direction.stepZ == stepZ) return direction;
        }
        throw new IllegalStateException("No horizontal turn of a vertical direction");
    }

    public Direction m_122424_() {
        return of(-stepX, -stepY, -stepZ);
    }

    public Direction m_122427_() {
        return of(-stepZ, 0, stepX);
    }

    public Direction m_122428_() {
        return of(stepZ, 0, -stepX);
    }

    public int m_122429_() {
        return stepX;
    }

    public int m_122431_() {
        return stepZ;
    }
}
