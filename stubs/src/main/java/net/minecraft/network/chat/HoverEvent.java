// Stand-in for Minecraft.
package net.minecraft.network.chat;

/**
 * Action here is a plain enum with one constant, and the value is always a Component; Minecraft's
 * hover actions are typed objects whose values can be other kinds.
 */
public record HoverEvent(Action action, Component value) {
    public enum Action {
        f_130831_
    }
}
