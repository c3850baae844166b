// Stand-in for Minecraft
package net.minecraft.resources

import com.mojang.serialization.DynamicOps
import net.minecraft.core.HolderLookup

class Identifier(private val namespace: String, private val path: String) {
    override fun toString() = "$namespace:$path"
}

object RegistryOps {
    /**
     * Returns the ops unchanged and ignores the registries; Minecraft wraps them so registry
     * entries can be looked up.
     */
    @JvmStatic fun <T> create(ops: DynamicOps<T>, registries: HolderLookup.Provider) = ops
}
