/* Stand-in for the game server's API (Bukkit/Spigot): only what the plug-in and Adventure call. */
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface EventExecutor {

    void execute(Listener listener, Event event) throws Exception;
}
