// Stand-in for the game (Minecraft): the system clipboard.
package net.minecraft.client;

public class KeyboardHandler {
    /**
     * Kept in a field here, while the game reads and writes the system clipboard.
     */
    private String clipboard = "";

    public void setClipboard(String text) {
        this.clipboard = text;
    }

    public String getClipboard() {
        return this.clipboard;
    }
}
