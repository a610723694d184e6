/*
 * Checks three things: enabling writes the bundled config, disabling makes adventure throw
 * IllegalStateException, and a second server on the same data folder reads the edited file rather
 * than overwriting it. The last holds because Config.loadConfig copies the resource only when the
 * file is missing.
 */
package me.velmeren.toolsnotifier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;
import standin.StandInServer;

class LoaderTest extends PluginTest {

    @Test
    void startWritesConfigAndLaterStartsReadTheEditedFile() throws Exception {
        Path config = new File(plugin.getDataFolder(), "config.yml").toPath();
        String text = Files.readString(config);
        assertTrue(text.contains("NotifyIfBelowPercentage: 10"));

        server.disable(plugin);
        assertThrows(IllegalStateException.class, plugin::adventure);
        plugin.onDisable();

        Files.writeString(config, text.replace("NotifyIfBelowPercentage: 10", "NotifyIfBelowPercentage: 50"));
        StandInServer restarted = new StandInServer(folder);
        enable(restarted);
        StandInPlayer alex = join(restarted, "Alex");
        // 120 of 250 left is 48%, under the edited 50% but not the default 10%.
        alex.setItemInHand(item(Material.IRON_PICKAXE, 130));
        // Reported as 119 in the second chat line, since one event sends two chat lines with the
        // default messages.
        restarted.callEvent(new BlockBreakEvent(() -> Material.STONE, alex));
        assertEquals(2, alex.chat.size());
        assertTrue(alex.chat.get(1).contains("119"));
    }
}
