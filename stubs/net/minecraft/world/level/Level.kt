// Stand-in for Minecraft
package net.minecraft.world.level

import net.minecraft.world.flag.FeatureFlagSet

class Level {
    /**
     * Gives a new empty set; Minecraft gives the world's enabled features.
     */
    fun enabledFeatures() = FeatureFlagSet()
}
