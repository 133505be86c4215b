// Stand-in for Brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class IntegerArgumentType {
    public static IntegerArgumentType integer() {
        return new IntegerArgumentType();
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return (Integer) context.arguments().get(name);
    }

    public Integer parse(String word) {
        // Bad numbers throw NumberFormatException, not CommandSyntaxException.
        return Integer.parseInt(word);
    }
}
