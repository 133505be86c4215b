// Stand-in for Forge: a client with its own server.
package net.minecraftforge.fml;

import net.minecraftforge.api.distmarker.Dist;

import java.util.function.Supplier;

public class DistExecutor {
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == Dist.CLIENT) {
            toRun.get().run();
        }
    }
}
