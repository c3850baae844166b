// Stand-in for Minecraft
package net.minecraft.world.flag

class FeatureFlagSet
