// Stand-in for Minecraft.
package net.minecraft.network.chat;

import java.util.*;

public class MutableComponent implements Component {
    private final Object contents;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(Object contents) {
        this.contents = contents;
    }

    public Style m_7383_() {
        return style;
    }

    public Object m_214077_() {
        return contents;
    }

    public List<Component> m_7360_() {
        return siblings;
    }

    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(contents).m_6270_(style);
        copy.siblings.addAll(siblings);
        return copy;
    }

    public MutableComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent m_130948_(Style style) {
        // Replaces the style outright, where Minecraft merges it over the current one.
        return m_6270_(style);
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }
}
