// Stand-in for the game (Minecraft): a value with a name for data files.
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
