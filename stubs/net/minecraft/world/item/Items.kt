// Stand-in for Minecraft
package net.minecraft.world.item

import java.util.function.Consumer
import net.minecraft.ChatFormatting
import net.minecraft.core.HolderLookup
import net.minecraft.core.component.*
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.network.chat.Component
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.*

open class Item {
    val components = DataComponentMap(mapOf(DataComponents.MAX_STACK_SIZE to 64))

    @JvmRecord
    data class TooltipContext(val registries: HolderLookup.Provider?)
}

class BlockItem(val block: Block) : Item()

object Items {
    val AIR = BuiltInRegistries.ITEM.register("air", Item())
    val STONE = BuiltInRegistries.ITEM.register("stone", BlockItem(Block()))
    val SHULKER_BOX = BuiltInRegistries.ITEM.register("shulker_box", BlockItem(ShulkerBoxBlock()))
}

enum class TooltipFlag(val isAdvanced: Boolean) { NORMAL(false), ADVANCED(true) }

class ItemStack(val item: Item, vararg patch: Pair<DataComponentType<*>, Any>) {
    val components = DataComponentMap(item.components.map + patch)

    fun isEmpty() = item == Items.AIR
    fun getPrototype() = item.components

    /**
     * Adds only the item id, and only in advanced mode; Minecraft also adds lines from the stack's
     * components and, when advanced, a component count.
     */
    fun addDetailsToTooltip(context: Item.TooltipContext, level: Level, flag: TooltipFlag, out: Consumer<Component>) {
        if (flag.isAdvanced) out.accept(Component.literal("${BuiltInRegistries.ITEM.getKey(item)}").withStyle(ChatFormatting.DARK_GRAY))
        level.enabledFeatures()
    }

    companion object {
        @JvmField val EMPTY = ItemStack(Items.AIR)
    }
}
