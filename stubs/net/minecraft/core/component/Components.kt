// Stand-in for Minecraft
package net.minecraft.core.component

import com.mojang.serialization.DataResult
import com.mojang.serialization.DynamicOps
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.network.chat.Component
import net.minecraft.world.item.ItemStack

class DataComponentType<T>(val codec: ((T) -> Any)?)

@JvmRecord
data class TypedDataComponent<T>(val type: DataComponentType<T>, val value: T) {
    fun <D> encodeValue(ops: DynamicOps<D>) = DataResult(type.codec?.let { ops.create(it(value)) }, "Component has no codec")
}

class DataComponentMap(val map: Map<DataComponentType<*>, Any>) : Iterable<TypedDataComponent<*>> {
    fun has(type: DataComponentType<*>) = type in map
    fun get(type: DataComponentType<*>) = map[type]
    override fun iterator() = map.map { TypedDataComponent(it.key as DataComponentType<Any>, it.value) }.iterator()
}

object DataComponents {
    val MAX_STACK_SIZE = register("max_stack_size") { size: Int -> size }
    val CUSTOM_NAME = register("custom_name", Component::getString)
    /**
     * Encodes only each stack's item id; Minecraft's container component encodes whole stacks with
     * their slots.
     */
    @JvmField val CONTAINER = register("container") { stacks: List<ItemStack> -> stacks.map { "${BuiltInRegistries.ITEM.getKey(it.item)}" } }
    val CREATIVE_SLOT_LOCK = register<Unit>("creative_slot_lock", null)

    private fun <T> register(name: String, codec: ((T) -> Any)?) = BuiltInRegistries.DATA_COMPONENT_TYPE.register(name, DataComponentType(codec))
}
