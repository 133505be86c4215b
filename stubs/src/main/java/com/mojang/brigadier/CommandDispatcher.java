// Stand-in for Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.*;

public class CommandDispatcher<S> {
    private final Map<String, ArgumentBuilder<S>> commands = new HashMap<>();

    public void register(ArgumentBuilder<S> command) {
        commands.put(command.name, command);
    }

    public int execute(String input, S source) {
        String[] words = input.split(" ");
        // Takes exactly one literal and one argument word, throwing IllegalArgumentException where
        // Brigadier throws CommandSyntaxException.
        if (!commands.containsKey(words[0]) || words.length != 2) {
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        ArgumentBuilder<S> argument = commands.get(words[0]).next;
        return argument.command.applyAsInt(new CommandContext<>(source, Map.of(argument.name, argument.type.parse(words[1]))));
    }
}
