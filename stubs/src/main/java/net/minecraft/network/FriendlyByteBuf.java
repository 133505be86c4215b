// Stand-in for Minecraft.
package net.minecraft.network;

import java.util.*;

public class FriendlyByteBuf {
    /**
     * Queues ints, not encoded bytes.
     */
    private final Queue<Integer> ints = new ArrayDeque<>();

    public void m_130130_(int value) {
        ints.add(value);
    }

    public int m_130242_() {
        return ints.remove();
    }
}
