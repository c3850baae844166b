/*
 * Handles Ctrl+C in container screens. It builds a /give command for the stack under the cursor,
 * copies it to the clipboard and posts a chat message. The stack comes from
 * AbstractContainerScreenAccessor. Components whose value differs from the item's prototype are
 * encoded to JSON and listed in square brackets after the item id. Any runtime failure while
 * building the command copies nothing and shows a red failure message instead.
 */
package net.cynevel.nbt_tools.mixin;

import com.google.gson.JsonElement;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyboardHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.TypedDataComponent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.world.item.ItemStack;
import net.cynevel.big_shot_lib.api.plugin.IsRuntimeReady;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IsRuntimeReady(value = true)
@Mixin(value = KeyboardHandler.class)
public class KeyboardHandlerMixin {
    /**
     * Ctrl+C in a container screen copies a /give command for the dragged or hovered stack,
     * including the components that differ from the item's defaults.
     */
    @Inject(method = "keyPress", at = @At(value = "HEAD"))
    private void keyPress(long window, int action, KeyEvent event, CallbackInfo ci) {
        // Runs at the head of every key event without cancelling it, so normal key handling still
        // follows. Only a press counts, not a repeat or release, and the screen must be a
        // container screen.
        if (event.key() == GLFW.GLFW_KEY_C && event.hasControlDown() && action == GLFW.GLFW_PRESS && Minecraft.getInstance().screen instanceof AbstractContainerScreenAccessor accessor) {
            ItemStack copyStack;

            // A dragged stack takes priority over the hovered slot.
            if (!accessor.nbt_tools$getDraggingItem().isEmpty()) {
                copyStack = accessor.nbt_tools$getDraggingItem();
            } else if (accessor.nbt_tools$getHoveredSlot() != null) {
                copyStack = accessor.nbt_tools$getHoveredSlot().getItem();
            } else {
                copyStack = null;
            }

            // An empty stack gives no command and no message.
            if (copyStack == null || copyStack.isEmpty()) {
                return;
            }

            try {
                Identifier id = BuiltInRegistries.ITEM.getKey(copyStack.getItem());
                StringBuilder command = new StringBuilder("/give @s ").append(id);
                List<TypedDataComponent<?>> components = new LinkedList<>();
                DataComponentMap def = copyStack.getPrototype();

                for (TypedDataComponent<?> next : copyStack.getComponents()) {
                    // Values are compared with !=, that is by identity. A value that is equal to
                    // the default but a different object is still listed.
                    if (!def.has(next.type()) || def.get(next.type()) != next.value()) {
                        components.add(next);
                    }
                }

                if (!components.isEmpty()) {
                    DynamicOps<JsonElement> ops;

                    // With no player there is no registry access, so plain JSON ops are used.
                    if (Minecraft.getInstance().player == null) {
                        ops = JsonOps.INSTANCE;
                    } else {
                        ops = RegistryOps.create(JsonOps.INSTANCE, Minecraft.getInstance().player.registryAccess());
                    }

                    // Gives for example /give @s minecraft:stone[minecraft:max_stack_size=16].
                    command.append('[')
                            .append(String.join(", ", components.stream()
                                    .map(comp -> BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(comp.type()) + "=" + comp.encodeValue(ops).getOrThrow().toString())
                                    .toArray(String[]::new)
                            ));

                    command.append(']');
                }

                GLFW.glfwSetClipboardString(Minecraft.getInstance().getWindow().handle(), command);
                // The success message names the copied item's id.
                Minecraft.getInstance().getChatListener().handleSystemMessage(Component.translatable("nbt_tools.copied", id.toString()), false);
            } catch (RuntimeException e) {
                // The stack trace goes to stderr, and the chat message shows the exception's
                // message in red.
                e.printStackTrace(System.err);
                Minecraft.getInstance().getChatListener().handleSystemMessage(Component.translatable("nbt_tools.failed", e.getMessage()).withStyle(ChatFormatting.RED), false);
            }
        }
    }
}
