/*
 * Text helpers for messages: filling numbered placeholders, and turning hex and ampersand color
 * codes into chat colors.
 */
package me.velmeren.toolsnotifier.Utils;

import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

public class Utils {

    private static final Pattern HEX_COLOR = Pattern.compile("&#([0-9a-fA-F]{6})");

    /**
     * Puts args[i] in place of each {i}.
     */
    public static String parseArgs(String message, String... args) {
        // Each {i} is replaced everywhere it occurs. Placeholders numbered at or beyond
        // args.length stay as written.
        for (int i = 0; i < args.length; i++)
            message = message.replace("{" + i + "}", args[i]);
        return message;
    }

    /**
     * Turns &#RRGGBB and & codes into chat colors.
     */
    public static String ccRGB(String text) {
        text = HEX_COLOR.matcher(text).replaceAll(match -> ChatColor.of("#" + match.group(1)).toString());
        return ChatColor.translateAlternateColorCodes('&', text);
    }

}
