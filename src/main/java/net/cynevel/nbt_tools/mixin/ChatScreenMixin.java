/*
 * Marks the chat screen's input box as the chat box each time the screen's init finishes. It does
 * this through EditBoxExtension, an interface the cast expects EditBox to implement at runtime.
 */
package net.cynevel.nbt_tools.mixin;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ChatScreen;
import net.cynevel.big_shot_lib.api.plugin.IsRuntimeReady;
import net.cynevel.nbt_tools.EditBoxExtension;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IsRuntimeReady(value = true)
@Mixin(value = ChatScreen.class)
public class ChatScreenMixin {
    @Shadow
    protected EditBox input;

    /**
     * TAIL runs after init has assigned input, which is still null before the first init.
     */
    @Inject(method = "init", at = @At(value = "TAIL"))
    private void init(CallbackInfo ci) {
        ((EditBoxExtension) input).setNbt_tools$isChat(true);
    }
}
