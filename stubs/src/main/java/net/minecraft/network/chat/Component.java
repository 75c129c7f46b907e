// Stand-in for the game (Minecraft): a text shown to the player.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent translatable(String key) {
        return new MutableComponent(key);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    MutableComponent copy();

    /**
     * The literal text or translation key, then each appended component's.
     */
    String getString();
}
