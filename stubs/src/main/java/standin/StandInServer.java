/* Stand-in for the game server: a plain host that loads, enables and disables one plug-in. */
package standin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.EventExecutor;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The server, its plug-in manager and its console in one. Events go, in registration order, to
 * every handler whose event type they are an instance of. The console prints without colours.
 */
public class StandInServer implements Server, PluginManager, ConsoleCommandSender {

    private record Handler(Class<? extends Event> type, Listener listener, EventExecutor executor, Plugin plugin) {
    }

    private final File pluginsFolder;
    private final List<Player> players = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    public StandInServer(File folder) {
        this.pluginsFolder = new File(folder, "plugins");
        Bukkit.setServer(this);
    }

    // A plug-in jar, as a server finds it in its plugins folder.
    public JavaPlugin load(File jar) throws Exception {
        return load(new URLClassLoader(new URL[]{jar.toURI().toURL()}, getClass().getClassLoader()));
    }

    // The plug-in whose plugin.yml the class loader holds (the class path, in tests).
    public JavaPlugin load(ClassLoader loader) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        return plugin;
    }

    public void enable(JavaPlugin plugin) {
        plugin.onEnable();
    }

    public void disable(JavaPlugin plugin) {
        plugin.onDisable();
        handlers.removeIf(handler -> handler.plugin() == plugin);
    }

    public void join(Player player) {
        players.add(player);
        callEvent(new PlayerJoinEvent(player));
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return this;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return players;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class))
                registerEvent(method.getParameterTypes()[0].asSubclass(Event.class), listener, EventPriority.NORMAL, method::invoke, plugin, false);
    }

    @Override
    public void registerEvent(Class<? extends Event> event, Listener listener, EventPriority priority, EventExecutor executor, Plugin plugin, boolean ignoreCancelled) {
        handlers.add(new Handler(event, listener, executor, plugin));
    }

    // A handler's failure is thrown on, so that a test sees it.
    @Override
    public void callEvent(Event event) {
        for (Handler handler : List.copyOf(handlers)) {
            if (!handler.type().isInstance(event))
                continue;
            try {
                handler.executor().execute(handler.listener(), event);
            } catch (Exception e) {
                throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + handler.plugin().getName(), e);
            }
        }
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(ChatColor.stripColor(message));
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }
}
