// Stand-in for Minecraft
package net.minecraft.client.gui.screens.inventory

import net.minecraft.client.gui.screens.Screen
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

/**
 * Concrete and without a menu, unlike Minecraft's abstract screen, which is generic over its menu.
 */
class AbstractContainerScreen : Screen() {
    @JvmField var hoveredSlot: Slot? = null
    @JvmField var draggingItem = ItemStack.EMPTY
}
