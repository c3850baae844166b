// Stand-in for Minecraft
package net.minecraft.network.chat

import net.minecraft.ChatFormatting

object Language : HashMap<String, String>()

interface Component {
    fun getString(): String

    companion object {
        @JvmStatic fun literal(text: String) = MutableComponent { text }
        @JvmStatic fun translatable(key: String, vararg args: Any?) = MutableComponent { Language[key]?.format(*args) ?: key }
    }
}

class MutableComponent(private val text: () -> String) : Component {
    var style: ChatFormatting? = null

    /**
     * Replaces any earlier formatting; Minecraft's withStyle merges the format into the existing
     * style.
     */
    fun withStyle(format: ChatFormatting) = apply { style = format }

    override fun getString() = text()
}
