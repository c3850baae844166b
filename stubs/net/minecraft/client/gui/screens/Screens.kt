// Stand-in for Minecraft
package net.minecraft.client.gui.screens

import net.minecraft.client.gui.components.EditBox

open class Screen

class ChatScreen : Screen() {
    lateinit var input: EditBox

    fun init() {
        // Builds only the input box with the 256 limit; Minecraft's init also adds it to the
        // screen and sets up command suggestions.
        input = EditBox().apply { setMaxLength(256) }
    }
}
