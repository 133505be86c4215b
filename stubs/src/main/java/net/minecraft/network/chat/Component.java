// Stand-in for Minecraft.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.*;

import java.util.List;

public interface Component {
    Style m_7383_();

    Object m_214077_();

    List<Component> m_7360_();

    MutableComponent m_6881_();

    static MutableComponent m_237119_() {
        // Empty contents are a bare Object here.
        return new MutableComponent(new Object());
    }

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(new LiteralContents(text));
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(new TranslatableContents(key, args));
    }
}
