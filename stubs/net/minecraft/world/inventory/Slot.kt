// Stand-in for Minecraft
package net.minecraft.world.inventory

import net.minecraft.world.item.ItemStack

class Slot(val item: ItemStack)
