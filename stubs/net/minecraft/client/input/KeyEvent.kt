// Stand-in for Minecraft
package net.minecraft.client.input

@JvmRecord
data class KeyEvent(val key: Int, val hasControlDown: Boolean)
