// Stand-in for the game (Minecraft): its maths helpers.
package net.minecraft.util;

public class Mth {
    public static float lerp(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static float inverseLerp(float value, float start, float end) {
        return (value - start) / (end - start);
    }

    public static int sign(double value) {
        return value == 0 ? 0 : value > 0 ? 1 : -1;
    }
}
