/*
 * Base for the plugin tests: before each test it builds a StandInServer on a fresh temporary
 * folder, enables the plugin from the test class loader, and joins Steve with the
 * toolsnotifier.notify permission. Helpers build damaged items, fire events and read the action
 * bar.
 */
package me.velmeren.toolsnotifier;

import java.io.File;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;
import standin.StandInServer;

/**
 * Starts the plugin on the stand-in server, as a server loads it from plugin.yml, and lets one
 * player with the notify permission join.
 */
public abstract class PluginTest {

    @TempDir
    protected File folder;
    /**
     * These fields are recreated before each test, so no server, plugin or player state carries
     * over between tests.
     */
    protected StandInServer server;
    protected Loader plugin;
    protected StandInPlayer player;

    @BeforeEach
    void start() throws Exception {
        server = new StandInServer(folder);
        plugin = enable(server);
        // The action bar then shows only the reported number.
        plugin.getCfg().set("Messages.ActionBarMessage", "{1}");
        player = join(server, "Steve");
    }

    protected Loader enable(StandInServer server) throws Exception {
        Loader loaded = (Loader) server.load(getClass().getClassLoader());
        server.enable(loaded);
        return loaded;
    }

    protected static StandInPlayer join(StandInServer server, String name) {
        StandInPlayer joined = new StandInPlayer(name);
        joined.permissions.add("toolsnotifier.notify");
        server.join(joined);
        return joined;
    }

    /**
     * Damage is the used durability and is cast to short, so values above 32767 wrap.
     */
    protected static ItemStack item(Material type, int damage) {
        ItemStack item = new ItemStack(type);
        item.setDurability((short) damage);
        return item;
    }

    protected void fire(Event event) {
        server.callEvent(event);
    }

    protected List<String> bars() {
        // Color codes are stripped so that tests compare plain text such as 9.
        return player.actionBar.stream().map(ChatColor::stripColor).toList();
    }
}
