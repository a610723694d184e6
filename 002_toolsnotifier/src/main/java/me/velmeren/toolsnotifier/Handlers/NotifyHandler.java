/*
 * Warns one player that the item they are using is wearing out. A listener builds a handler for
 * that player and calls notify, which filters by permission, maximum durability and the ignore
 * list. It then sends an action-bar line every time. Only once the player's cooldown in the
 * plugin's shared map has expired does it also send a title, chat lines and a sound, and then
 * restart that cooldown. All text comes from configured templates filled with the item's name, its
 * remaining and maximum durability, and a percentage.
 */
package me.velmeren.toolsnotifier.Handlers;

import java.time.Duration;
import java.util.Map;
import java.util.Objects;

import me.velmeren.toolsnotifier.Loader;
import me.velmeren.toolsnotifier.Utils.ColorUtils;
import me.velmeren.toolsnotifier.Utils.Utils;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextColor;
import net.kyori.adventure.title.Title;
import net.md_5.bungee.api.ChatMessageType;

import org.apache.commons.lang3.text.WordUtils;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class NotifyHandler {

    private final Loader plugin;

    // Player to notify
    Player player;

    public NotifyHandler(Loader plugin, Player player) {
        this.plugin = plugin;
        this.player = player;
    }

    /**
     * durability is the remaining-use figure the caller wants shown, and it feeds every
     * placeholder and the percentage. The cooldown stored at the end is now plus
     * NotifyDelayInSeconds times 1000 as a long. For example, a delay of 5 at time T stores
     * T+5000, so calls before then only refresh the action bar.
     */
    public void notify(ItemStack item, int durability) {
        // Check if player has permission to be notified
        if (!this.player.hasPermission("toolsnotifier.notify")) return;

        // Do nothing if the item has no durability
        if (item.getType().getMaxDurability() == 0) return;

        // Check if the item is ignored
        for (String ignoreItem : this.plugin.getCfg().getStringList("IgnoreItems"))
            if (item.getType().toString().toUpperCase().contains(ignoreItem.toUpperCase())) return;

        // Notify in actionbar
        if (this.plugin.getCfg().getBoolean("Settings.NotifyInActionBar")) {
            // The action bar is sent before the cooldown check, so it updates on every qualifying
            // event while the other channels are throttled.
            this.player.spigot().sendMessage(ChatMessageType.ACTION_BAR,
                    ColorUtils.translateColorCodesToTextComponent(getMessage(NotifyMessage.ACTION_BAR, item, durability)));
        }

        // Check if the player can be notified
        if (this.plugin.getCooldown().containsKey(this.player.getName()) && this.plugin.getCooldown().get(this.player.getName()) > System.currentTimeMillis())
            return;

        // Notify in a title
        if (this.plugin.getCfg().getBoolean("Settings.Title.NotifyInTitle"))
            showTitle(this.plugin.adventure().player(this.player), item, durability);

        // Notify in a message
        if (this.plugin.getCfg().getBoolean("Settings.NotifyInMessage")) {
            // Each configured line becomes its own chat message. The name falls back to the
            // material name when the display name is empty, so DIAMOND_PICKAXE becomes Diamond
            // Pickaxe. The percentage is rounded to two decimals, so 100 left of 1561 gives 6.41.
            this.plugin.getCfg().getStringList("Messages.ChatMessage").forEach(m -> {
                this.player.sendMessage(Utils.ccRGB(Utils.parseArgs(m,
                        !item.getItemMeta().getDisplayName().equals("") ? item.getItemMeta().getDisplayName() : WordUtils.capitalizeFully(item.getType().name().replace("_", " ").toLowerCase()),
                        String.valueOf(durability),
                        String.valueOf(item.getType().getMaxDurability()),
                        String.format("%.2f", (float) durability / item.getType().getMaxDurability() * 100))));
            });
        }

        // Play a sound
        String[] sound = this.plugin.getCfg().getString("Sounds.NotifySound").split("/");
        // The sound setting is split on slashes as NAME/volume/pitch. An unknown name makes
        // Sound.valueOf throw IllegalArgumentException, and a missing part throws
        // ArrayIndexOutOfBoundsException. Either one ends notify before the cooldown is stored.
        this.player.playSound(this.player.getLocation(),
                Sound.valueOf(sound[0]),
                Float.parseFloat(sound[1]),
                Float.parseFloat(sound[2]));

        // Save notify delay to the map
        this.plugin.getCooldown().put(this.player.getName(),
                System.currentTimeMillis() + (this.plugin.getCfg().getInt("Settings.NotifyDelayInSeconds") * 1000L));
    }

    /**
     * Picks the template key by message type, and any other type reads Messages.ChatMessage as one
     * string. It passes the template and four values to Utils.parseArgs in this order: item name,
     * remaining durability, maximum durability and percentage.
     */
    private String getMessage(NotifyMessage type, ItemStack item, int durability) {
        String cfgMessage;

        if (type.equals(NotifyMessage.ACTION_BAR))
            cfgMessage = this.plugin.getCfg().getString("Messages.ActionBarMessage");
        else if (type.equals(NotifyMessage.MAIN_TITLE))
            cfgMessage = this.plugin.getCfg().getString("Messages.Title.MainMessage");
        else if (type.equals(NotifyMessage.SUB_TITLE))
            cfgMessage = this.plugin.getCfg().getString("Messages.Title.SubMessage");
        else
            cfgMessage = this.plugin.getCfg().getString("Messages.ChatMessage");

        // Uses the same name fallback and two-decimal percentage as the chat lines in notify, so
        // both places must change together to stay consistent.
        return Utils.parseArgs(cfgMessage,
                !item.getItemMeta().getDisplayName().equals("") ? item.getItemMeta().getDisplayName() : WordUtils.capitalizeFully(item.getType().name().replace("_", " ").toLowerCase()),
                String.valueOf(durability),
                String.valueOf(item.getType().getMaxDurability()),
                String.format("%.2f", (float) durability / item.getType().getMaxDurability() * 100));
    }

    /**
     * Builds the title and subtitle from their templates and colors, then shows them with fade-in,
     * stay and fade-out times read as milliseconds.
     */
    private void showTitle(Audience target, ItemStack item, int durability) {
        // With UseRGB on, the color setting must be three comma-separated numbers, parsed as
        // floats for TextColor.color. With it off, the same setting is treated as a color name. A
        // missing setting throws NullPointerException here even when UseRGB is off, because the
        // split runs first.
        String[] mainRGB = Objects.requireNonNull(this.plugin.getCfg().getString("Settings.Title.MainMessageColor")).split(",");
        Component mainTitle = Component.text(getMessage(NotifyMessage.MAIN_TITLE, item, durability),
                this.plugin.getCfg().getBoolean("Settings.Title.UseRGB") ? TextColor.color(Float.parseFloat(mainRGB[0]), Float.parseFloat(mainRGB[1]), Float.parseFloat(mainRGB[2])) : findColor(this.plugin.getCfg().getString("Settings.Title.MainMessageColor")));

        String[] subRGB = Objects.requireNonNull(this.plugin.getCfg().getString("Settings.Title.SubMessageColor")).split(",");
        Component subtitle = Component.text(getMessage(NotifyMessage.SUB_TITLE, item, durability),
                this.plugin.getCfg().getBoolean("Settings.Title.UseRGB") ? TextColor.color(Float.parseFloat(subRGB[0]), Float.parseFloat(subRGB[1]), Float.parseFloat(subRGB[2])) : findColor(this.plugin.getCfg().getString("Settings.Title.SubMessageColor")));

        Title title = Title.title(mainTitle, subtitle,
                Title.Times.times(
                        Duration.ofMillis(this.plugin.getCfg().getInt("Settings.Title.FadeInTime")),
                        Duration.ofMillis(this.plugin.getCfg().getInt("Settings.Title.StayOnScreenTime")),
                        Duration.ofMillis(this.plugin.getCfg().getInt("Settings.Title.FadeOutTime"))));

        target.showTitle(title);
    }

    /**
     * Matches an Adventure color by its lower-cased name, so RED and red both match; any unknown
     * name yields white instead of failing.
     */
    private NamedTextColor findColor(String color) {
        for (Map.Entry<String, NamedTextColor> entry : NamedTextColor.NAMES.keyToValue().entrySet()) {
            if (entry.getKey().equals(color.toLowerCase())) {
                return entry.getValue();
            }
        }
        return NamedTextColor.WHITE;
    }
}
