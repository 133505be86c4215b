// Stand-in for Minecraft.
package net.minecraft.network.chat.contents;

public record TranslatableContents(String m_237508_, Object[] m_237523_) {
}
