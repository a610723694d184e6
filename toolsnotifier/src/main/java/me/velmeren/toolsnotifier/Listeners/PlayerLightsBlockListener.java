/*
 * Handles right-clicks on a block with flint and steel outside creative mode. Once the remaining
 * uses reach the configured percentage of max durability, it sends a notice with one less than the
 * remaining uses.
 */
package me.velmeren.toolsnotifier.Listeners;

import me.velmeren.toolsnotifier.Handlers.NotifyHandler;
import me.velmeren.toolsnotifier.Loader;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerLightsBlockListener implements Listener {

    private final Loader plugin;

    public PlayerLightsBlockListener(Loader plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerLightBlock(PlayerInteractEvent event) {
        // Only block right-clicks count, so clicking air with flint and steel is ignored.
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK))
            return;

        Player player = event.getPlayer();
        ItemStack item = player.getItemInHand();

        if (item.getType() != Material.FLINT_AND_STEEL)
            return;

        if (item.getType() == Material.FIREWORK_ROCKET)
            return;

        if (player.getGameMode() == GameMode.CREATIVE)
            return;

        if (item.getType() == Material.AIR || item == null)
            return;

        int durability = item.getType().getMaxDurability() - item.getDurability();

        // Example: max 64 at 25 percent gives 16.0; 50 damage leaves 14, so 13 is reported.
        if (durability <= (item.getType().getMaxDurability() * (plugin.getCfg().getDouble("Settings.NotifyIfBelowPercentage") / 100)))
            new NotifyHandler(plugin, player, item, durability - 1).sendNotification();
    }

}
