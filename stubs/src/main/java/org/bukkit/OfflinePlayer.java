/* Stand-in for the game server's API (Bukkit/Spigot): only what the plug-in and Adventure call. */
package org.bukkit;

import java.util.UUID;

// Adventure reaches getUniqueId through this type.
public interface OfflinePlayer {

    UUID getUniqueId();
}
