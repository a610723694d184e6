/*
 * Checks the tool a player holds while breaking a block. Once the tool's remaining durability is
 * at or below the configured percentage of its maximum, it hands the tool to NotifyHandler.
 * Creative players, empty hands, air blocks and flint and steel are skipped.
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

    public BreakBlockListener(Loader plugin) { this.plugin = plugin; }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
        Player player = e.getPlayer();

        ItemStack item = player.getItemInHand();

        if (player.getGameMode() == GameMode.CREATIVE) return;

        if (item.getType() == Material.AIR || e.getBlock().getType() == Material.AIR) return;

        if (item.getType() == Material.FLINT_AND_STEEL) return;

        // getDurability is the damage taken, so this subtraction gives the uses left.
        int durability = item.getType().getMaxDurability() - item.getDurability();

        // For example, NotifyIfBelowPercentage 10 on a tool with maximum 250 gives a threshold of
        // 25.0, so 230 damage leaves 20 and triggers the notice.
        if (durability <= (item.getType().getMaxDurability() * (this.plugin.getCfg().getDouble("Settings.NotifyIfBelowPercentage") / 100D))) {
            NotifyHandler handler = new NotifyHandler(this.plugin, player);
            // One is subtracted before the count is shown, so the 20 left in the example is
            // reported as 19.
            handler.notify(item, durability-1);
        }
    }
}
