/* Stand-in for the game server's API (Bukkit/Spigot): only what the plug-in and Adventure call. */
package org.bukkit.inventory.meta;

public interface ItemMeta {

    // "" when the item has no display name.
    String getDisplayName();

    void setDisplayName(String name);
}
