// Stand-in for the game (Minecraft): a mouse button pressed or released at a point of the screen.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
