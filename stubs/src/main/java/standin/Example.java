/* Stand-in for the game server: the example that starts the plug-in jar on the stand-in host. */
package standin;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Arguments: the plug-in jar and the server folder. One survival player with the permission
 * breaks a block with a nearly worn iron pickaxe, and what the player was sent is printed.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File(args[1]));
        JavaPlugin plugin = server.load(new File(args[0]));
        server.enable(plugin);

        StandInPlayer player = new StandInPlayer("Steve");
        player.permissions.add("toolsnotifier.notify");
        server.join(player);
        ItemStack pickaxe = new ItemStack(Material.IRON_PICKAXE);
        pickaxe.setDurability((short) 240);
        player.setItemInHand(pickaxe);
        server.callEvent(new BlockBreakEvent(() -> Material.STONE, player));

        player.chat.forEach(line -> System.out.println("Chat: " + ChatColor.stripColor(line)));
        player.actionBar.forEach(text -> System.out.println("Action bar: " + ChatColor.stripColor(text)));
        player.sounds.forEach(sound -> System.out.println("Sound: " + sound));
        server.disable(plugin);
    }
}
