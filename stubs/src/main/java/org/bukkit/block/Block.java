/* Stand-in for the game server's API (Bukkit/Spigot): only what the plug-in and Adventure call. */
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {

    Material getType();
}
