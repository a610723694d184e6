/*
 * Checks the elytra a player wears whenever their glide state toggles. Once its remaining
 * durability is at or below the configured percentage of its maximum, it hands the elytra to
 * NotifyHandler, using the same threshold rule as block breaking.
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

    public ElytraListener(Loader plugin) { this.plugin = plugin; }

    @EventHandler
    public void onToggleGlideEvent(EntityToggleGlideEvent e) {
        // The event fires for any entity that can glide, so only players go on.
        if (!(e.getEntity() instanceof Player)) return;

        Player player = (Player) e.getEntity();

        ItemStack item = player.getInventory().getChestplate();

        // Only an elytra in the chestplate slot is checked, and an empty slot ends the check here.
        if (item == null || !item.getType().equals(Material.ELYTRA)) return;

        if (player.getGameMode() == GameMode.CREATIVE) return;

        if (item == null || item.getType() == Material.AIR) return;

        // Unlike block breaking, the remaining count is passed on unchanged. For example, an
        // elytra with maximum 432 and 400 damage reports 32, which is under the 43.2 threshold at
        // 10 percent.
        int durability = item.getType().getMaxDurability() - item.getDurability();

        if (durability <= (item.getType().getMaxDurability() * (this.plugin.getCfg().getDouble("Settings.NotifyIfBelowPercentage") / 100D))) {
            NotifyHandler handler = new NotifyHandler(this.plugin, player);
            handler.notify(item, durability);
        }
    }
}
