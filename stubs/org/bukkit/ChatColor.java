// Bukkit API stand-in (stubs/).
package org.bukkit;

public enum ChatColor {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED,
    LIGHT_PURPLE, YELLOW, WHITE, MAGIC, BOLD, STRIKETHROUGH, UNDERLINE, ITALIC, RESET;

    // The code chars in the order of the constants.
    private static final String CODES = "0123456789abcdefklmnor";

    public static ChatColor getByChar(char code) {
        int index = CODES.indexOf(code);
        return index < 0 ? null : values()[index];
    }
}
