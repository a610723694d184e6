package me.velmeren.toolsnotifier.Utils;

import net.md_5.bungee.api.chat.TextComponent;

public class ColorUtils {

    /**
     * Colors the text as Utils.ccRGB does and splits it into colored components.
     */
    public static TextComponent translateColorCodesToTextComponent(String text) {
        return new TextComponent(TextComponent.fromLegacyText(Utils.ccRGB(text)));
    }

}
