/*
 * Exercises the loaded mod: types text into a fresh chat box and prints how much it kept, prints a
 * named stone's advanced tooltip, then presses Ctrl+C over that stone in a container screen and
 * prints the clipboard and chat messages. The first two arguments replace the chat text and the
 * stone's name.
 */
package example

import loader.Loader
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.ChatScreen
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.client.input.KeyEvent
import net.minecraft.core.component.DataComponents
import net.minecraft.network.chat.Component
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.*
import net.minecraft.world.level.Level
import org.lwjgl.glfw.GLFW.*

fun main(args: Array<String>) {
    // Goes first because the mixin transformer changes only classes loaded after it is installed.
    Loader.load()
    Player.play(args)
}

// Touches the game only once the mod is loaded
object Player {
    fun play(args: Array<String>) = with(Minecraft.instance) {
        val input = ChatScreen().apply { init() }.input
        // The default text is 405 characters: 5 for "/say " plus 80 copies of "long ".
        input.insertText(args.getOrElse(0) { "/say " + "long ".repeat(80) })
        println("The chat box holds ${input.getValue().length} characters")
        val stack = ItemStack(Items.STONE, DataComponents.CUSTOM_NAME to Component.literal(args.getOrElse(1) { "A stone with a long name" }))
        stack.addDetailsToTooltip(Item.TooltipContext(null), Level(), TooltipFlag.ADVANCED) { println(it.getString()) }
        screen = AbstractContainerScreen().apply { hoveredSlot = Slot(stack) }
        keyboardHandler.keyPress(0, GLFW_PRESS, KeyEvent(GLFW_KEY_C, true))
        println(glfwGetClipboardString(0))
        chatListener.messages.forEach { println(it.getString()) }
    }
}
