/*
 * Builds and sends low-durability notices for one player and one item: chat lines with a sound, a
 * title with a subtitle, and an action-bar line, each switched on by its own config flag.
 * sendNotification filters by permission, damageable type and the IgnoreItems list, and sends the
 * action bar on every qualifying call. It then sends title and chat only when the player's entry
 * in the plugin's shared cooldown map has expired, and renews that entry.
 * sendPlayerArmorNotification walks the worn armor instead, overwriting the item and durability
 * fields per piece so the shared senders report that piece. getMessage fills each template with
 * name, remaining uses, max durability and percentage.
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
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class NotifyHandler {

    private final Loader plugin;
    private final Player player;
    /**
     * Not final so sendPlayerArmorNotification can point the senders at each armor piece in turn;
     * the two-argument constructor leaves it null until that method sets it.
     */
    private ItemStack item;
    /**
     * Remaining uses shown to the player; callers pass either max minus damage or one less than
     * that.
     */
    private int durability;

    public NotifyHandler(Loader plugin, Player player, ItemStack item, int durability) {
        this.plugin = plugin;
        this.player = player;
        this.item = item;
        this.durability = durability;
    }

    /**
     * Used for armor checks; item and durability are filled in later by
     * sendPlayerArmorNotification.
     */
    public NotifyHandler(Loader plugin, Player player) {
        this.plugin = plugin;
        this.player = player;
        this.item = null;
        this.durability = 0;
    }

    public void sendNotification() {
        if (!player.hasPermission("toolsnotifier.notify"))
            return;

        // Items with no durability, such as blocks or food, stop here; this also keeps the
        // percentage later on from dividing by zero.
        if (item.getType().getMaxDurability() == 0)
            return;

        // An "AXE" entry must not also ignore pickaxes
        for (String ignoreItem : plugin.getCfg().getStringList("IgnoreItems"))
            if (!(ignoreItem.toUpperCase().equals("AXE") && item.getType().toString().toUpperCase().contains("PICKAXE")) && item.getType().toString().toUpperCase().contains(ignoreItem.toUpperCase()))
                return;

        // Sent before the cooldown test, so the action bar repeats on every qualifying use while
        // title, chat and sound are throttled.
        sendActionBarMessage();

        if (plugin.getCooldown().containsKey(player.getName()) && plugin.getCooldown().get(player.getName()) > System.currentTimeMillis())
            return;

        sendTitle();
        sendChatMessage();

        // Expiry in epoch millis; the long cast makes the multiply by 1000 run in long, e.g. 5
        // seconds gives now + 5000.
        plugin.getCooldown().put(player.getName(), System.currentTimeMillis() + (long) plugin.getCfg().getInt("Settings.NotifyDelayInSeconds") * 1000);
    }

    /**
     * Sends each configured chat line, then plays the notify sound even when chat lines are off.
     */
    public void sendChatMessage() {
        if (plugin.getCfg().getBoolean("Settings.NotifyInMessage")) {
            // Percentage example: 19 of 250 gives 7.60; an empty display name falls back to the
            // material name, so DIAMOND_PICKAXE becomes Diamond Pickaxe.
            plugin.getCfg().getStringList("Messages.ChatMessage").forEach(m -> player.sendMessage(Utils.ccRGB(Utils.parseArgs(m,
                    !item.getItemMeta().getDisplayName().equals("") ? item.getItemMeta().getDisplayName() : WordUtils.capitalizeFully(item.getType().name().replace("_", " ").toLowerCase()),
                    String.valueOf(durability),
                    String.valueOf(item.getType().getMaxDurability()),
                    String.format("%.2f", (float) durability / item.getType().getMaxDurability() * 100f)
            ))));
        }

        // The sound setting has three parts split on '/': a Sound constant name, then volume and
        // pitch as floats; a missing part or an unknown name throws here.
        String[] sound = plugin.getCfg().getString("Sounds.NotifySound").split("/");
        player.playSound(player.getLocation(), Sound.valueOf(sound[0]), Float.parseFloat(sound[1]), Float.parseFloat(sound[2]));
    }

    /**
     * Picks the template by message type and fills it with the same four values, in the same
     * order, as the chat lines.
     */
    private String getMessage(NotifyMessage type) {
        String cfgMessage;

        if (type.equals(NotifyMessage.ACTION_BAR))
            cfgMessage = plugin.getCfg().getString("Messages.ActionBarMessage");
        else if (type.equals(NotifyMessage.MAIN_TITLE))
            cfgMessage = plugin.getCfg().getString("Messages.Title.MainMessage");
        else if (type.equals(NotifyMessage.SUB_TITLE))
            cfgMessage = plugin.getCfg().getString("Messages.Title.SubMessage");
        else
            cfgMessage = plugin.getCfg().getString("Messages.ChatMessage");

        return Utils.parseArgs(cfgMessage,
                !item.getItemMeta().getDisplayName().equals("") ? item.getItemMeta().getDisplayName() : WordUtils.capitalizeFully(item.getType().name().replace("_", " ").toLowerCase()),
                String.valueOf(durability),
                String.valueOf(item.getType().getMaxDurability()),
                String.format("%.2f", (float) durability / item.getType().getMaxDurability() * 100f)
        );
    }

    /**
     * Builds title and subtitle from their templates, each in either an RGB or a named color
     * depending on Settings.Title.UseRGB, and shows them through the plugin's Adventure audience.
     */
    public void sendTitle() {
        if (!plugin.getCfg().getBoolean("Settings.Title.NotifyInTitle"))
            return;

        Audience target = plugin.adventure().player(player);

        // With UseRGB on, the color setting must be three comma-separated numbers; with it off,
        // the same string is looked up by name in findColor. It is split either way, so a missing
        // setting throws at requireNonNull.
        String[] mainRGB = Objects.requireNonNull(plugin.getCfg().getString("Settings.Title.MainMessageColor")).split(",");
        Component mainTitle = Component.text(getMessage(NotifyMessage.MAIN_TITLE), plugin.getCfg().getBoolean("Settings.Title.UseRGB") ? TextColor.color(Float.parseFloat(mainRGB[0]), Float.parseFloat(mainRGB[1]), Float.parseFloat(mainRGB[2])) : findColor(plugin.getCfg().getString("Settings.Title.MainMessageColor")));

        String[] subRGB = Objects.requireNonNull(plugin.getCfg().getString("Settings.Title.SubMessageColor")).split(",");
        Component subtitle = Component.text(getMessage(NotifyMessage.SUB_TITLE), plugin.getCfg().getBoolean("Settings.Title.UseRGB") ? TextColor.color(Float.parseFloat(subRGB[0]), Float.parseFloat(subRGB[1]), Float.parseFloat(subRGB[2])) : findColor(plugin.getCfg().getString("Settings.Title.SubMessageColor")));

        // Fade-in, stay and fade-out settings are read as milliseconds.
        Title title = Title.title(mainTitle, subtitle, Title.Times.times(Duration.ofMillis(plugin.getCfg().getInt("Settings.Title.FadeInTime")), Duration.ofMillis(plugin.getCfg().getInt("Settings.Title.StayOnScreenTime")), Duration.ofMillis(plugin.getCfg().getInt("Settings.Title.FadeOutTime"))));
        target.showTitle(title);
    }

    /**
     * Sent through the Spigot chat API rather than Adventure, with color codes converted into a
     * text component.
     */
    public void sendActionBarMessage() {
        if (!plugin.getCfg().getBoolean("Settings.NotifyInActionBar"))
            return;

        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, ColorUtils.translateColorCodesToTextComponent(getMessage(NotifyMessage.ACTION_BAR)));
    }

    /**
     * Tests every worn armor piece against the same percentage threshold the listeners use, sends
     * one chat notice per low piece, then one title and one action bar for a single chosen piece.
     */
    public void sendPlayerArmorNotification() {
        // Bukkit orders armor contents boots, leggings, chestplate, helmet. An empty boots slot
        // skips all armor notices.
        if (player.getInventory().getArmorContents()[0] == null || player.getInventory().getArmorContents()[0].getType() == Material.AIR)
            return;

        ItemStack minimum = null;
        for (ItemStack armor : player.getInventory().getArmorContents()) {
            if (armor != null && armor.getType() != Material.AIR && armor.getType().getMaxDurability() != 0) {
                // Example: max 200 and damage 190 leave 10, which is low at a 10 percent setting
                // (threshold 20.0).
                int durability = armor.getType().getMaxDurability() - armor.getDurability();

                if (durability <= (armor.getType().getMaxDurability() * (plugin.getCfg().getDouble("Settings.NotifyIfBelowPercentage") / 100))) {
                    // An active cooldown ends the whole method, so no piece gets any notice and no
                    // cooldown is renewed.
                    if (plugin.getCooldown().containsKey(player.getName()) && plugin.getCooldown().get(player.getName()) > System.currentTimeMillis())
                        return;

                    // The strict comparison keeps the earlier piece when damage is equal.
                    if (minimum == null || armor.getDurability() > minimum.getDurability())
                        minimum = armor;

                    // The fields are reassigned so sendChatMessage formats this piece; the
                    // reported value is one below the remaining uses.
                    this.item = armor;
                    this.durability = durability - 1;
                    sendChatMessage();
                }
            }
        }

        // Runs only when a piece was below the threshold and not on cooldown. minimum is the
        // below-threshold piece with the most damage.
        if (minimum == null)
            return;

        this.item = minimum;
        this.durability = minimum.getType().getMaxDurability() - minimum.getDurability() - 1;
        sendTitle();
        sendActionBarMessage();
        // One cooldown covers all pieces and is set only after the title and action bar.
        plugin.getCooldown().put(player.getName(), System.currentTimeMillis() + (long) plugin.getCfg().getInt("Settings.NotifyDelayInSeconds") * 1000);
    }

    /**
     * Matches case-insensitively by lowercasing the input against Adventure's lowercase color
     * names, e.g. GOLD finds gold; unknown names fall back to white.
     */
    private NamedTextColor findColor(String color) {
        for (Map.Entry<String, NamedTextColor> entry : NamedTextColor.NAMES.keyToValue().entrySet())
            if (entry.getKey().equals(color.toLowerCase()))
                return entry.getValue();

        return NamedTextColor.WHITE;
    }

}
