/*
 * Plugin entry point that owns state shared by every notifier: the loaded config, a per-player
 * cooldown map and the Adventure audience provider. onEnable stores the static instance, prints a
 * banner, loads config.yml, registers eight listeners and only then creates the audience provider;
 * onDisable closes it. NotifyHandler reads settings through getCfg, keys the cooldown map by
 * player name with an expiry time in epoch millis, and shows titles through adventure().
 */
package me.velmeren.toolsnotifier;

import java.util.HashMap;
import java.util.Map;

import me.velmeren.toolsnotifier.Listeners.BreakBlockListener;
import me.velmeren.toolsnotifier.Listeners.ElytraListener;
import me.velmeren.toolsnotifier.Listeners.EntityDamageByEntityListener;
import me.velmeren.toolsnotifier.Listeners.PlayerBurnsListener;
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
     * Set at the start of onEnable; getInstance returns null before then.
     */
    private static Loader plugin;
    private Config cfg;
    /**
     * Maps a player name to the epoch-millis time before which titles and chat are held back;
     * NotifyHandler overwrites entries rather than removing them.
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
        // Loaded before any listener is registered, because each listener reads getCfg when an
        // event fires.
        cfg = Config.loadConfig(this, "config.yml", "config.yml");

        Bukkit.getConsoleSender().sendMessage(" §a- Loading events (8)");
        getServer().getPluginManager().registerEvents(new BreakBlockListener(this), this);
        getServer().getPluginManager().registerEvents(new EntityDamageByEntityListener(this), this);
        getServer().getPluginManager().registerEvents(new ShootListener(this), this);
        getServer().getPluginManager().registerEvents(new PlayerFishListener(this), this);
        getServer().getPluginManager().registerEvents(new PlayerLightsBlockListener(this), this);
        getServer().getPluginManager().registerEvents(new ShearSheepListener(this), this);
        getServer().getPluginManager().registerEvents(new ElytraListener(this), this);
        getServer().getPluginManager().registerEvents(new PlayerBurnsListener(this), this);

        // Created after the listeners are registered; adventure() throws until this line has run.
        this.adventure = BukkitAudiences.create(this);
    }

    @Override
    public void onDisable() {
        // Cleared after closing so that any later adventure() call fails with
        // IllegalStateException instead of using a closed provider.
        if (this.adventure != null) {
            this.adventure.close();
            this.adventure = null;
        }
    }

    public static Loader getInstance() {
        return plugin;
    }

    public Config getCfg() {
        return cfg;
    }

    public Map<String, Long> getCooldown() {
        return cooldown;
    }

    /**
     * sendTitle goes through here, so titles work only while the plugin is enabled.
     */
    public @NonNull BukkitAudiences adventure() {
        if (this.adventure == null) {
            throw new IllegalStateException("Tried to access Adventure when the plugin was disabled!");
        }
        return this.adventure;
    }
}
