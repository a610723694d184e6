package me.velmeren.toolsnotifier.Utils;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A config file in the plugin's data folder.
 */
public class Config extends YamlConfiguration {

    /**
     * The bundled resource is copied only when the file is absent, so the user's edits are kept.
     */
    public static Config loadConfig(JavaPlugin plugin, String resourceName, String fileName) {
        File file = new File(plugin.getDataFolder(), fileName);
        Config config = new Config();
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                try (InputStream in = plugin.getResource(resourceName)) {
                    Files.copy(in, file.toPath());
                }
            }
            config.load(file);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load " + file, e);
        }
        return config;
    }

}
