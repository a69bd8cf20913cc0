package net.minecraft;

/** Stand-in for Minecraft's ChatFormatting: the colours the mod uses. */
public enum ChatFormatting {
    GRAY, DARK_GRAY, AQUA, RED, YELLOW, GREEN
}
