package me.velmeren.toolsnotifier.Listeners;

import me.velmeren.toolsnotifier.Handlers.NotifyHandler;
import me.velmeren.toolsnotifier.Loader;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

/**
 * When a player is hit by an entity, checks a held shield and each worn armor piece, so one hit
 * can trigger several checks.
 */
public class EntityDamageByEntityListener implements Listener {

    private final Loader plugin;

    public EntityDamageByEntityListener(Loader plugin) {this.plugin = plugin;}

    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {

        // Check if damaged entity is not a human
        if (event.getEntity().getType() != EntityType.PLAYER) {
            // Only the player being hit is checked, never the attacker's weapon.
            return;
        }

        // Player
        Player player = (Player) event.getEntity();

        // Check if player is in creative
        if (player.getGameMode() == GameMode.CREATIVE) {
            return;
        }

        // Ignore damage while blocking
        if (player.isBlocking()) {
            // Returning here also skips the armor checks below, so blocked hits report nothing.
            return;
        }

        // Check if player is holding a shield
        if (player.getItemInHand().getType() == Material.SHIELD ||
                player.getInventory().getItemInOffHand().getType() == Material.SHIELD) {

            // Get the shield from whichever hand holds it
            ItemStack item = player.getItemInHand().getType() == Material.SHIELD
                    ? player.getItemInHand() : player.getInventory().getItemInOffHand();

            // Variables
            int durability = item.getType().getMaxDurability() - item.getDurability();

            // Notify player if durability is lower or equal then percentage in config
            if (durability <= item.getType().getMaxDurability() * (plugin.getCfg().getDouble("Settings.NotifyIfBelowPercentage") / 100)) {
                // If both hands hold shields, only the main-hand one is checked. Its value is
                // shown without the one-point deduction armor gets.
                new NotifyHandler(plugin, player, item, durability).sendNotification();
            }

        }

        // Get armor contents
        ItemStack[] armor = player.getInventory().getArmorContents();
        // Shield and armor share one cooldown entry. The first piece that notifies
        // sets the cooldown, so later pieces in the same hit show only in the action bar.
        for (ItemStack item : armor) {

            // Check if item is not null
            if (item == null) {
                continue;
            }

            // Check if item is not air
            if (item.getType() == Material.AIR) {
                continue;
            }

            // Check if item has durability
            if (item.getType().getMaxDurability() == 0) {
                // Without this, items with no max durability would pass the test, since 0 <= 0.
                continue;
            }

            // Variables
            int durability = item.getType().getMaxDurability() - item.getDurability();

            // Check if tool is under or equal percentage before notify
            if (durability <= item.getType().getMaxDurability() * (plugin.getCfg().getDouble("Settings.NotifyIfBelowPercentage") / 100)) {
                // Shows the value after this hit's wear. E.g. max 240 with damage 220 leaves 20,
                // under a 10% limit of 24, so it shows 19.
                new NotifyHandler(plugin, player, item, durability - 1).sendNotification();
            }

        }

    }

}
