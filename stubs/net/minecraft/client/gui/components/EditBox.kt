// Stand-in for Minecraft
package net.minecraft.client.gui.components

open class EditBox {
    private var value = ""
    private var maxLength = 32

    fun getValue() = value
    fun getMaxLength() = maxLength

    fun setMaxLength(length: Int) {
        maxLength = length
    }

    fun insertText(text: String) {
        value = (value + text).take(maxLength)
    }

    fun setValue(text: String) {
        value = text.take(maxLength)
    }

    /**
     * Returns a flag instead of drawing, unlike Minecraft's renderWidget.
     */
    fun renderWidget() = value.length < getMaxLength()
}
