// Stand-in for Minecraft
package net.minecraft.core.registries

import net.minecraft.core.component.DataComponentType
import net.minecraft.resources.Identifier
import net.minecraft.world.item.Item

class Registry<T> {
    private val keys = HashMap<T, Identifier>()
    fun <V : T> register(path: String, value: V) = value.also { keys[it] = Identifier("minecraft", path) }
    /**
     * Unregistered values give null; Minecraft's item registry is defaulted and gives
     * minecraft:air instead.
     */
    fun getKey(value: T) = keys[value]
}

object BuiltInRegistries {
    @JvmField val ITEM = Registry<Item>()
    @JvmField val DATA_COMPONENT_TYPE = Registry<DataComponentType<*>>()
}
