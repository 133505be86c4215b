// Stand-in for Brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.function.ToIntFunction;

public class ArgumentBuilder<S> {
    public final String name;
    public final IntegerArgumentType type;
    public ArgumentBuilder<S> next;
    public ToIntFunction<CommandContext<S>> command;

    public ArgumentBuilder(String name, IntegerArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> next) {
        // Keeps only the last child, where Brigadier adds each as a branch.
        this.next = next;
        return this;
    }

    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }
}
