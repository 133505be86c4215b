// Stand-in for Brigadier.
package com.mojang.brigadier.context;

import java.util.Map;

/**
 * Only a source and a raw argument map are held here; Brigadier's context also has typed argument
 * lookup, nodes and input ranges.
 */
public record CommandContext<S>(S source, Map<String, Object> arguments) {
    public S getSource() {
        return source;
    }
}
