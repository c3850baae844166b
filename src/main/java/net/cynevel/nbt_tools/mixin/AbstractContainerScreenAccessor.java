/*
 * Exposes the container screen's private hovered slot and dragged stack as getters, which the
 * Ctrl+C copy handler reads to choose the stack to copy.
 */
package net.cynevel.nbt_tools.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.cynevel.big_shot_lib.api.plugin.IsRuntimeReady;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@IsRuntimeReady(value = true)
@Mixin(AbstractContainerScreen.class)
public interface AbstractContainerScreenAccessor {
    /**
     * Null when the cursor is over no slot, so callers must check before reading its item.
     */
    @Accessor("hoveredSlot")
    @Nullable
    Slot nbt_tools$getHoveredSlot();

    @Accessor("draggingItem")
    @NotNull
    ItemStack nbt_tools$getDraggingItem();
}
