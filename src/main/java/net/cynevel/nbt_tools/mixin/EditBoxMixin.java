/*
 * Replaces the max length that EditBox reads in insertText, setValue and renderWidget with the
 * result of adjustMaxLength, given the text the box would hold. It also stores a per-box chat
 * flag, which is set and read through the EditBoxExtension getter and setter.
 */
package net.cynevel.nbt_tools.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.client.gui.components.EditBox;
import net.cynevel.big_shot_lib.api.plugin.IsRuntimeReady;
import net.cynevel.nbt_tools.EditBoxExtension;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@IsRuntimeReady(value = true)
@Mixin(value = EditBox.class)
public class EditBoxMixin implements EditBoxExtension {
    /**
     * Shadowed current text, used to build the candidate text passed to adjustMaxLength.
     */
    @Shadow
    private String value;

    /**
     * Starts false for every box and changes only through the setter below.
     */
    @Unique
    private boolean nbt_tools$isChat = false;

    @Override
    public boolean getNbt_tools$isChat() {
        return nbt_tools$isChat;
    }

    @Override
    public void setNbt_tools$isChat(boolean b) {
        nbt_tools$isChat = b;
    }

    /**
     * The candidate is the current value with the inserted text appended, e.g. "ab" and "c" give
     * "abc", whatever the cursor position or selection.
     */
    @ModifyExpressionValue(method = "insertText", at = @At(value = "FIELD", target = "Lnet/minecraft/client/gui/components/EditBox;maxLength:I", opcode = Opcodes.GETFIELD))
    private int insertText(int maxLength, @Local(argsOnly = true) String text) {
        return adjustMaxLength(maxLength, value + text);
    }

    /**
     * setValue replaces the whole text, so the new text alone is the candidate.
     */
    @ModifyExpressionValue(method = "setValue", at = @At(value = "FIELD", target = "Lnet/minecraft/client/gui/components/EditBox;maxLength:I", opcode = Opcodes.GETFIELD))
    private int setValue(int maxLength, @Local(argsOnly = true) String text) {
        return adjustMaxLength(maxLength, text);
    }

    /**
     * Wraps the getter call rather than a field read, so the limit used while rendering gets the
     * same adjustment, applied to the current value.
     */
    @WrapOperation(method = "renderWidget", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/EditBox;getMaxLength()I"))
    private int renderWidget(EditBox instance, Operation<Integer> original) {
        return adjustMaxLength(original.call(instance), value);
    }
}
