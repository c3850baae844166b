// Stand-in for Minecraft
package net.minecraft

/**
 * Only three of Minecraft's formatting codes exist in this stub.
 */
enum class ChatFormatting { DARK_GRAY, GRAY, RED }
