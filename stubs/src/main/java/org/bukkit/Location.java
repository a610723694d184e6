/* Stand-in for the game server's API (Bukkit/Spigot): only what the plug-in and Adventure call. */
package org.bukkit;

// The plug-in only hands a player's location back to playSound.
public class Location {
}
