// Stand-in for Minecraft.
package net.minecraft.network.chat.contents;

public record LiteralContents(String f_237368_) {
}
