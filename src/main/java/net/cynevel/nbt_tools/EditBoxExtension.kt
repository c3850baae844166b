package net.cynevel.nbt_tools

import net.cynevel.big_shot_lib.api.plugin.IsRuntimeReady

@IsRuntimeReady(true)
interface EditBoxExtension {
    // Commands typed into the chat box may use the full 32767-character limit
    fun adjustMaxLength(maxLength: Int, text: String) = if (`nbt_tools$isChat` && text.startsWith("/")) Short.MAX_VALUE.toInt() else maxLength
    /**
     * When false, adjustMaxLength returns maxLength unchanged, even for slash commands.
     */
    var `nbt_tools$isChat`: Boolean
}
