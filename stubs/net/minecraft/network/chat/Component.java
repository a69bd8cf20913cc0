package net.minecraft.network.chat;

/** Stand-in for Minecraft's Component: literal or translatable text, read as a string through the loaded language. */
public interface Component {
    String getString();

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, args);
    }

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }
}
