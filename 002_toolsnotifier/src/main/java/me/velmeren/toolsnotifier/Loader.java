/*
 * Plugin entry point that owns the state the listeners share: the loaded config, the per-player
 * cooldown map and the Adventure audience provider. On enable it records the static instance,
 * prints a banner, loads config.yml, registers seven listeners and then creates the audiences. On
 * disable it closes the audiences. Listeners and NotifyHandler reach this state through the
 * getters.
 */
package me.velmeren.toolsnotifier;

import java.util.HashMap;
import java.util.Map;

import me.velmeren.toolsnotifier.Listeners.BreakBlockListener;
import me.velmeren.toolsnotifier.Listeners.ElytraListener;
import me.velmeren.toolsnotifier.Listeners.EntityDamageByEntityListener;
import me.velmeren.toolsnotifier.Listeners.PlayerFishListener;
import me.velmeren.toolsnotifier.Listeners.PlayerLightsBlockListener;
import me.velmeren.toolsnotifier.Listeners.ShearSheepListener;
import me.velmeren.toolsnotifier.Listeners.ShootListener;
import me.velmeren.toolsnotifier.Utils.Config;

import net.kyori.adventure.platform.bukkit.BukkitAudiences;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.checkerframework.checker.nullness.qual.NonNull;

public final class Loader extends JavaPlugin {

    /**
     * Static handle returned by getInstance; it stays null until onEnable runs.
     */
    private static Loader plugin;

    private Config cfg;

    /**
     * Maps a player name to the time in epoch milliseconds before which NotifyHandler skips its
     * title, chat and sound. The map is held only in memory and is empty when the plugin object is
     * created.
     */
    private Map<String, Long> cooldown = new HashMap<>();

    private BukkitAudiences adventure;

    @Override
    public void onEnable() {
        plugin = this;

        Bukkit.getConsoleSender().sendMessage("  _______          _     _   _       _   _  __ _           ");
        Bukkit.getConsoleSender().sendMessage(" |__   __|        | |   | \\ | |     | | (_)/ _(_)          ");
        Bukkit.getConsoleSender().sendMessage("    | | ___   ___ | |___|  \\| | ___ | |_ _| |_ _  ___ _ __ ");
        Bukkit.getConsoleSender().sendMessage("    | |/ _ \\ / _ \\| / __| . ` |/ _ \\| __| |  _| |/ _ \\ '__|");
        Bukkit.getConsoleSender().sendMessage("    | | (_) | (_) | \\__ \\ |\\  | (_) | |_| | | | |  __/ |   ");
        Bukkit.getConsoleSender().sendMessage("    |_|\\___/ \\___/|_|___/_| \\_|\\___/ \\__|_|_| |_|\\___|_|   ");
        Bukkit.getConsoleSender().sendMessage("");

        Bukkit.getConsoleSender().sendMessage(" §a- Loading configs (1)");
        // Config is loaded before any listener is registered, because every listener reads it when
        // handling an event.
        this.cfg = Config.loadConfig(this, "config.yml", "config.yml");

        Bukkit.getConsoleSender().sendMessage(" §a- Loading events (7)");
        // Register events
        getServer().getPluginManager().registerEvents(new BreakBlockListener(this), this);
        getServer().getPluginManager().registerEvents(new EntityDamageByEntityListener(this), this);
        getServer().getPluginManager().registerEvents(new ShootListener(this), this);
        getServer().getPluginManager().registerEvents(new PlayerFishListener(this), this);
        getServer().getPluginManager().registerEvents(new PlayerLightsBlockListener(this), this);
        getServer().getPluginManager().registerEvents(new ShearSheepListener(this), this);
        getServer().getPluginManager().registerEvents(new ElytraListener(this), this);

        // Must exist before any title is shown, because adventure() throws while this field is
        // null.
        adventure = BukkitAudiences.create(this);
    }

    @Override
    public void onDisable() {
        // Closing and clearing the provider makes later adventure() calls fail with
        // IllegalStateException instead of using a closed provider.
        if(this.adventure != null) {
            this.adventure.close();
            this.adventure = null;
        }
    }

    public static Loader getInstance() {
        return plugin;
    }

    public Config getCfg() { return this.cfg; }

    /**
     * Returns the map field itself, so NotifyHandler's reads and puts act directly on this shared
     * state.
     */
    public Map<String, Long> getCooldown() { return this.cooldown; }

    public @NonNull BukkitAudiences adventure() {
        if(this.adventure == null) {
            throw new IllegalStateException("Tried to access Adventure when the plugin was disabled!");
        }
        return this.adventure;
    }
}
