// Stand-in for Minecraft.
package net.minecraft.network.chat;

/**
 * Only one click action is defined; Minecraft also has actions for opening links, suggesting
 * commands and copying text.
 */
public record ClickEvent(Action action, String value) {
    public enum Action {
        RUN_COMMAND
    }
}
