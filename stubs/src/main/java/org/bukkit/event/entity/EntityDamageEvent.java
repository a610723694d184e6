/* Stand-in for the game server's API (Bukkit/Spigot): only what the plug-in and Adventure call. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent extends EntityEvent {

    private final DamageCause cause;

    public EntityDamageEvent(Entity damagee, DamageCause cause) {
        super(damagee);
        this.cause = cause;
    }

    public DamageCause getCause() {
        return cause;
    }

    public enum DamageCause {
        ENTITY_ATTACK,
        FALL,
        FIRE,
        FIRE_TICK,
        LAVA
    }
}
