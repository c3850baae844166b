// Stand-in for Minecraft
package net.minecraft.client

import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.input.KeyEvent
import net.minecraft.core.HolderLookup
import net.minecraft.network.chat.Component
import org.lwjgl.glfw.GLFW.*

class Minecraft {
    @JvmField var screen: Screen? = null
    @JvmField var player: LocalPlayer? = null
    val window = Window()
    val chatListener = ChatListener()
    val keyboardHandler = KeyboardHandler()

    companion object {
        @JvmStatic val instance = Minecraft()
    }
}

class Window {
    init {
        glfwInitHint(GLFW_PLATFORM, GLFW_PLATFORM_NULL)
        glfwInit()
    }

    fun handle() = 0L
}

class ChatListener {
    val messages = mutableListOf<Component>()

    fun handleSystemMessage(message: Component, overlay: Boolean) {
        messages += message
    }
}

class KeyboardHandler {
    /**
     * Empty here, so key presses do only what mixins add; Minecraft's handler passes them on to
     * screens and key bindings.
     */
    fun keyPress(window: Long, action: Int, event: KeyEvent) {}
}

@JvmRecord
data class LocalPlayer(val registryAccess: HolderLookup.Provider)
