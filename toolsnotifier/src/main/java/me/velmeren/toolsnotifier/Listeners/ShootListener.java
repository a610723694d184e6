/*
 * Handles any projectile launched by a player and treats the item in hand as the launcher.
 * Firework rockets, creative mode and empty hands are skipped, and a notice is sent once remaining
 * uses reach the configured percentage of max.
 */
package me.velmeren.toolsnotifier.Listeners;

import me.velmeren.toolsnotifier.Handlers.NotifyHandler;
import me.velmeren.toolsnotifier.Loader;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.inventory.ItemStack;

public class ShootListener implements Listener {

    private final Loader plugin;

    public ShootListener(Loader plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onShootEvent(ProjectileLaunchEvent event) {
        if(!(event.getEntity().getShooter() instanceof Player))
            return;

        Player player = (Player) event.getEntity().getShooter();
        ItemStack item = player.getItemInHand();

        if(player.getGameMode() == GameMode.CREATIVE)
            return;

        if (item.getType() == Material.FIREWORK_ROCKET)
            return;

        if(item == null || item.getType() == Material.AIR)
            return;

        int durability = item.getType().getMaxDurability() - item.getDurability();

        // Thrown items without durability pass this test as 0 ≤ 0 and are then dropped by
        // sendNotification.
        if(durability <= (item.getType().getMaxDurability() * (plugin.getCfg().getDouble("Settings.NotifyIfBelowPercentage") / 100)))
            new NotifyHandler(plugin, player, item, item.getType() == Material.TRIDENT ? durability - 1 : durability).sendNotification();
    }

}
