/*
 * Reacts to a player breaking a block. It skips creative mode, empty hands, air blocks and flint
 * and steel, and when the held item's remaining uses fall to or below the configured percentage of
 * its max, it sends a notice that reports one less than the remaining uses.
 */
package me.velmeren.toolsnotifier.Listeners;

import me.velmeren.toolsnotifier.Handlers.NotifyHandler;
import me.velmeren.toolsnotifier.Loader;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class BreakBlockListener implements Listener {

    private final Loader plugin;

    public BreakBlockListener(Loader plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        ItemStack item = player.getItemInHand();

        if (player.getGameMode() == GameMode.CREATIVE)
            return;

        if (item.getType() == Material.AIR || event.getBlock().getType() == Material.AIR)
            return;

        if (item.getType() == Material.FLINT_AND_STEEL)
            return;

        int durability = item.getType().getMaxDurability() - item.getDurability();

        // Example: max 250 at 10 percent gives a threshold of 25.0; 230 damage leaves 20, so 19 is
        // reported.
        if (durability <= (item.getType().getMaxDurability() * (plugin.getCfg().getDouble("Settings.NotifyIfBelowPercentage") / 100)))
            new NotifyHandler(plugin, player, item, durability - 1).sendNotification();
    }

}
