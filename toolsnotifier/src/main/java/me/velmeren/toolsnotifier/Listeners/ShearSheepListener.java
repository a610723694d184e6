/*
 * Handles a player shearing an entity: only sheep count, and creative mode and empty hands are
 * skipped. Once the held item's remaining uses reach the configured share of its max durability,
 * it reports them minus one.
 */
package me.velmeren.toolsnotifier.Listeners;

import me.velmeren.toolsnotifier.Handlers.NotifyHandler;
import me.velmeren.toolsnotifier.Loader;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.inventory.ItemStack;

public class ShearSheepListener implements Listener {

    private final Loader plugin;

    public ShearSheepListener(Loader plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onShearSheep(PlayerShearEntityEvent event) {
        // Shearing any other entity sends no notice, since this type check runs first.
        if (!event.getEntity().getType().equals(EntityType.SHEEP))
            return;

        Player player = event.getPlayer();
        ItemStack item = player.getItemInHand();

        if (player.getGameMode() == GameMode.CREATIVE)
            return;

        if (item == null || item.getType() == Material.AIR)
            return;

        int durability = item.getType().getMaxDurability() - item.getDurability();

        // With 10 percent and max 238 the threshold is 23.8; 220 damage leaves 18, so 17 is
        // reported.
        if (durability <= (item.getType().getMaxDurability() * (plugin.getCfg().getDouble("Settings.NotifyIfBelowPercentage") / 100)))
            new NotifyHandler(plugin, player, item, durability - 1).sendNotification();
    }

}
