/*
 * On any fishing event, tests whatever the player holds against the configured percentage of its
 * max durability and reports the raw remaining uses.
 */
package me.velmeren.toolsnotifier.Listeners;

import me.velmeren.toolsnotifier.Handlers.NotifyHandler;
import me.velmeren.toolsnotifier.Loader;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerFishListener implements Listener {

    private final Loader plugin;

    public PlayerFishListener(Loader plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerFish(PlayerFishEvent event) {
        Player player = event.getPlayer();
        ItemStack item = player.getItemInHand();

        if (player.getGameMode() == GameMode.CREATIVE)
            return;

        if (item == null || item.getType() == Material.AIR)
            return;

        // The held item is not checked for a fishing rod; items without durability have max 0,
        // pass the test as 0 ≤ 0, and are then dropped by the max-durability check in
        // sendNotification.
        int durability = item.getType().getMaxDurability() - item.getDurability();

        if (durability <= (item.getType().getMaxDurability() * (plugin.getCfg().getDouble("Settings.NotifyIfBelowPercentage") / 100)))
            new NotifyHandler(plugin, player, item, durability).sendNotification();
    }

}
