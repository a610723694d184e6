/* Stand-in for the game server's API (Bukkit/Spigot): only what the plug-in and Adventure call. */
package org.bukkit.event;

public enum EventPriority {
    LOWEST,
    NORMAL,
    MONITOR
}
