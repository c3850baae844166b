// Stand-in for Minecraft
package net.minecraft.world.level.block

open class Block

class ShulkerBoxBlock : Block()
