/*
 * Checks three behaviours of the loaded mod: a longer limit for chat commands, advanced tooltips
 * that list an item's components, and Ctrl+C over a hovered slot copying a /give command. LoadMod
 * loads the mod when the JUnit launcher session opens, before any test touches game classes. The
 * tests share the global Minecraft instance, its chat messages and the clipboard.
 */
package net.cynevel.nbt_tools

import loader.Loader
import net.minecraft.ChatFormatting.*
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.EditBox
import net.minecraft.client.gui.screens.ChatScreen
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.client.input.KeyEvent
import net.minecraft.core.component.DataComponents
import net.minecraft.network.chat.*
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.*
import net.minecraft.world.level.Level
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.platform.launcher.*
import org.lwjgl.glfw.GLFW.*

class LoadMod : LauncherSessionListener {
    override fun launcherSessionOpened(session: LauncherSession) = Loader.load()
}

class NbtToolsTest {
    private val named = ItemStack(Items.STONE, DataComponents.CUSTOM_NAME to Component.literal("Named"))
    private val locked = ItemStack(Items.STONE, DataComponents.CREATIVE_SLOT_LOCK to Unit)

    private fun tooltip(stack: ItemStack, flag: TooltipFlag = TooltipFlag.ADVANCED) =
        mutableListOf<Component>().also { stack.addDetailsToTooltip(Item.TooltipContext(null), Level(), flag, it::add) }

    /**
     * A null stack leaves no hovered slot; by default the held stack is ItemStack.EMPTY.
     */
    private fun press(stack: ItemStack?, key: Int = GLFW_KEY_C, control: Boolean = true, dragged: ItemStack = ItemStack.EMPTY) {
        Minecraft.instance.screen = AbstractContainerScreen().apply { hoveredSlot = stack?.let(::Slot); draggingItem = dragged }
        Minecraft.instance.keyboardHandler.keyPress(0, GLFW_PRESS, KeyEvent(key, control))
    }

    @Test
    fun chatCommandsMayBeLong() = ChatScreen().apply { init() }.input.run {
        val command = "/" + "a".repeat(399)
        command.forEach { insertText("$it") }
        assertEquals(400, getValue().length)
        // The command is 400 characters. EditBox.renderWidget returns value.length <
        // getMaxLength(), so the reported limit must exceed 400.
        assertTrue(renderWidget())
        setValue(command)
        assertEquals(400, getValue().length)
        // Without the leading slash, 401 characters are cut to 256, the chat limit; a plain
        // EditBox keeps its 32.
        setValue("a$command")
        assertEquals(256, getValue().length)
        assertEquals(32, EditBox().apply { setValue(command) }.getValue().length)
    }

    @Test
    fun advancedTooltipListsComponents() {
        val name = Component.literal("A stone whose name is long enough to be wrapped over three lines of the tooltip")
        val tooltip = tooltip(ItemStack(Items.STONE, DataComponents.CUSTOM_NAME to name))
        // The id line is added in DARK_GRAY, so this expects it restyled GRAY.
        assertEquals(GRAY, (tooltip[0] as MutableComponent).style)
        // One line per component in map order, prototype before patch, with values as JSON and
        // long strings wrapped onto lines indented 10 spaces.
        assertEquals("""minecraft:stone
 minecraft:max_stack_size - 64
 minecraft:custom_name - "A stone whose name is
          long enough to be wrapped over three
          lines of the tooltip"""", tooltip.joinToString("\n") { it.getString() })

        val contents = DataComponents.CONTAINER to listOf(named)
        assertEquals(""" minecraft:container - ["minecraft:stone"]""", tooltip(ItemStack(Items.STONE, contents))[2].getString())
        // Only the id and max_stack_size lines: there is no container line for a shulker box and
        // none for creative_slot_lock, which has no codec.
        assertEquals(2, tooltip(ItemStack(Items.SHULKER_BOX, contents)).size)
        assertEquals(2, tooltip(locked).size)
        assertEquals(0, tooltip(named, TooltipFlag.NORMAL).size)
    }

    @Test
    fun ctrlCCopiesGiveCommand() = Minecraft.instance.chatListener.messages.run {
        press(named)
        assertEquals("""/give @s minecraft:stone[minecraft:custom_name="Named"]""", glfwGetClipboardString(0))
        assertEquals("Copied a /give command for minecraft:stone", last().getString())
        // The dragged plain stone is copied instead, giving the bare command checked below;
        // clear() drops its message so the next four presses must add none.
        press(named, dragged = ItemStack(Items.STONE))
        clear()
        press(null)
        press(ItemStack(Items.AIR))
        press(named, GLFW_KEY_V)
        press(named, control = false)
        assertEquals("/give @s minecraft:stone", glfwGetClipboardString(0))
        assertTrue(isEmpty())
        // creative_slot_lock has no codec, so encoding fails and a red error goes to chat.
        press(locked)
        assertEquals("Could not copy it: Component has no codec", last().getString())
        assertEquals(RED, (last() as MutableComponent).style)
    }
}
