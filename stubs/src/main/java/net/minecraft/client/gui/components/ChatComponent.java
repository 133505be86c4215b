// Stand-in for Minecraft: draws each message as a line.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.contents.*;

import java.util.*;

public class ChatComponent {
    private final List<Component> messages = new ArrayList<>();
    /**
     * Holds one drawn string per message, oldest first and uncapped, where Minecraft keeps wrapped
     * lines newest first, up to 100.
     */
    public final List<String> trimmedMessages = new ArrayList<>();

    public void addMessage(Component message) {
        messages.add(message);
        refreshTrimmedMessage();
    }

    private void refreshTrimmedMessage() {
        trimmedMessages.clear();
        messages.forEach(message -> trimmedMessages.add(draw(message)));
    }

    private static String draw(Object part) {
        if (!(part instanceof Component component)) {
            return String.valueOf(part);
        }
        Style style = component.m_7383_();
        String out = "";
        if (component.m_214077_() instanceof LiteralContents literal) {
            out = Boolean.TRUE.equals(style.obfuscated()) ? literal.f_237368_().replaceAll(".", "?") : literal.f_237368_();
        } else if (component.m_214077_() instanceof TranslatableContents text && text.m_237508_().equals("chat.type.text")) {
            out = "<" + draw(text.m_237523_()[0]) + "> " + draw(text.m_237523_()[1]);
        }
        if (style.clickEvent() != null) {
            out += "[" + style.clickEvent().value() + "]";
        }
        for (Component sibling : component.m_7360_()) {
            out += draw(sibling);
        }
        return out;
    }
}
