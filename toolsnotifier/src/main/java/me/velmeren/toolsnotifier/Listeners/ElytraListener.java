/*
 * Checks a player's elytra whenever gliding is toggled on or off. Only an elytra in the chestplate
 * slot, outside creative mode, is tested against the configured percentage of its max durability.
 * The remaining uses are reported without the one-less adjustment that some other listeners apply.
 */
package me.velmeren.toolsnotifier.Listeners;

import me.velmeren.toolsnotifier.Handlers.NotifyHandler;
import me.velmeren.toolsnotifier.Loader;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityToggleGlideEvent;
import org.bukkit.inventory.ItemStack;

public class ElytraListener implements Listener {

    private final Loader plugin;

    public ElytraListener(Loader plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onToggleGlideEvent(EntityToggleGlideEvent event) {
        if (!(event.getEntity() instanceof Player))
            return;

        Player player = (Player) event.getEntity();
        ItemStack item = player.getInventory().getChestplate();

        if (item == null || !item.getType().equals(Material.ELYTRA))
            return;

        if (player.getGameMode() == GameMode.CREATIVE)
            return;

        if (item == null || item.getType() == Material.AIR)
            return;

        // An undamaged elytra leaves max minus zero, which is above any threshold set below 100
        // percent, so it sends no notice.
        int durability = item.getType().getMaxDurability() - item.getDurability();

        if (durability <= (item.getType().getMaxDurability() * (plugin.getCfg().getDouble("Settings.NotifyIfBelowPercentage") / 100)))
            new NotifyHandler(plugin, player, item, durability).sendNotification();
    }

}
