/*
 * Reacts to damage events: for a player not in creative mode who is hurt by fire, fire ticks or
 * lava, it hands the player to NotifyHandler, which checks the worn armor. All other damage, and
 * damage to non-players, is ignored.
 */
package me.velmeren.toolsnotifier.Listeners;

import me.velmeren.toolsnotifier.Handlers.NotifyHandler;
import me.velmeren.toolsnotifier.Loader;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

/**
 * Checks the worn armor when a player takes fire, burning or lava damage.
 */
public class PlayerBurnsListener implements Listener {

    private final Loader plugin;

    public PlayerBurnsListener(Loader plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerBurn(EntityDamageEvent event) {
        if (!(event.getEntity() instanceof Player))
            return;

        Player player = (Player) event.getEntity();

        if (player.getGameMode() == GameMode.CREATIVE)
            return;

        // Fall, attack and every other cause stop here. A new cause only reaches the armor check
        // if it is added to this condition.
        if (event.getCause() != DamageCause.FIRE && event.getCause() != DamageCause.FIRE_TICK && event.getCause() != DamageCause.LAVA)
            return;

        new NotifyHandler(plugin, player).sendPlayerArmorNotification();
    }

}
