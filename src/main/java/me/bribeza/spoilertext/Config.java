/*
 * Holds an empty config spec, since the builder defines no settings before building.
 */
package me.bribeza.spoilertext;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config {
    static final ForgeConfigSpec SPEC = new ForgeConfigSpec.Builder().build();
}
