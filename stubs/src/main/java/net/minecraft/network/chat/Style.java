// Stand-in for Minecraft.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Color holds a ChatFormatting, where Minecraft stores a TextColor.
 */
public record Style(Boolean obfuscated, ChatFormatting color, HoverEvent hoverEvent, ClickEvent clickEvent) {
    public static final Style EMPTY = new Style(null, null, null, null);

    public Style m_178524_(Boolean obfuscated) {
        return new Style(obfuscated, color, hoverEvent, clickEvent);
    }

    public Style m_131140_(ChatFormatting color) {
        return new Style(obfuscated, color, hoverEvent, clickEvent);
    }

    public Style m_131144_(HoverEvent hoverEvent) {
        return new Style(obfuscated, color, hoverEvent, clickEvent);
    }

    public Style m_131142_(ClickEvent clickEvent) {
        return new Style(obfuscated, color, hoverEvent, clickEvent);
    }
}
