// Stand-in for Minecraft
package net.minecraft.core

interface HolderLookup {
    interface Provider
}
