/*
 * Changes item tooltips in two ways, both inside addDetailsToTooltip. Detail lines styled dark
 * gray are turned gray. In advanced tooltips, every data component of the stack except a shulker
 * box's contents is encoded to JSON and appended as wrapped dark gray lines. Components that fail
 * to encode are left out.
 */
package net.cynevel.nbt_tools.mixin;

import com.google.gson.JsonElement;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.component.TypedDataComponent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.RegistryOps;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.cynevel.big_shot_lib.api.plugin.IsRuntimeReady;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IsRuntimeReady(value = true)
@Mixin(value = ItemStack.class)
public abstract class ItemStackMixin {

    /**
     * Shadowed so the injected code can walk the stack's components and check its item.
     */
    @Shadow public abstract DataComponentMap getComponents();

    @Shadow public abstract Item getItem();

    /**
     * Shows the detail lines of the tooltip in gray instead of dark gray.
     */
    @ModifyArg(method = "addDetailsToTooltip", at = @At(value = "INVOKE", target = "Lnet/minecraft/network/chat/MutableComponent;withStyle(Lnet/minecraft/ChatFormatting;)Lnet/minecraft/network/chat/MutableComponent;"))
    private ChatFormatting addDetailsToTooltip(ChatFormatting format) {
        return format == ChatFormatting.DARK_GRAY ? ChatFormatting.GRAY : format;
    }

    /**
     * In advanced tooltips, lists every data component as JSON wrapped over several lines,
     * skipping the contents of shulker boxes.
     */
    @Inject(method = "addDetailsToTooltip", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;enabledFeatures()Lnet/minecraft/world/flag/FeatureFlagSet;"))
    private void addDetailsToTooltip(CallbackInfo ci, @Local(argsOnly = true) Item.TooltipContext context, @Local(argsOnly = true) TooltipFlag flag, @Local Consumer<Component> out) {
        if (flag.isAdvanced()) {
            DynamicOps<JsonElement> ops = JsonOps.INSTANCE;
            // With registries, RegistryOps lets components that refer to registry entries encode.
            // Without them, plain JSON ops are used.
            HolderLookup.Provider registries = context.registries();

            if (registries != null) {
                ops = RegistryOps.create(JsonOps.INSTANCE, registries);
            }

            for (TypedDataComponent<?> component : getComponents()) {
                // Only the container component of shulker box items is skipped; other items keep
                // their container component.
                if (component.type() == DataComponents.CONTAINER && this.getItem() instanceof BlockItem block && block.getBlock() instanceof ShulkerBoxBlock) {
                    continue;
                }

                // ifSuccess means a component that fails to encode adds no lines and raises
                // nothing.
                component.encodeValue(ops).ifSuccess(json -> {
                    // The leading space is part of the first line's text.
                    String text = " " + BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(component.type()) + " - " + json.toString();
                    List<String> lines = new ArrayList<>();
                    int index;

                    // The first line holds up to 50 characters. Later chunks hold 40 and get a
                    // 10-space indent, so every line is about 50 wide. For example, 120 characters
                    // without spaces give chunks of 50, then 40, then a final 30.
                    while (text.length() > 50) {
                        index = lines.isEmpty() ? 50 : 40;

                        // Scans back from the limit to the nearest whitespace. The character at
                        // index starts the next chunk and is trimmed off there.
                        while (index > 0 && !Character.isWhitespace(text.charAt(index))) {
                            index--;
                        }

                        // Reaching 0 means no whitespace was found after the first character, so
                        // the text is hard-broken at the limit.
                        if (index == 0) {
                            index = lines.isEmpty() ? 50 : 40;
                        }

                        if (lines.isEmpty()) {
                            lines.add(text.substring(0, index));
                        } else {
                            lines.add(" ".repeat(10) + text.substring(0, index).trim());
                        }

                        // Trimming drops the whitespace at the break, so continuation lines begin
                        // right after their indent.
                        text = text.substring(index).trim();
                    }

                    // The remainder, at most 50 characters, becomes the last line. It is indented
                    // only if earlier lines exist.
                    lines.add(lines.isEmpty() ? text : (" ".repeat(10) + text));

                    for (String line : lines) {
                        out.accept(Component.literal(line).withStyle(ChatFormatting.DARK_GRAY));
                    }
                });
            }
        }
    }
}
