/* Stand-in for the game server: a player that records what it is sent. */
package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayer implements Player {

    // Chat lines, action bars as legacy text (colour codes kept) and sounds as "NAME/volume/pitch".
    public final List<String> chat = new ArrayList<>();
    public final List<String> actionBar = new ArrayList<>();
    public final List<String> sounds = new ArrayList<>();
    public final Set<String> permissions = new HashSet<>();
    public boolean blocking;

    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    private final Inventory inventory = new Inventory();
    private GameMode gameMode = GameMode.SURVIVAL;
    private ItemStack itemInHand = new ItemStack(Material.AIR);

    public StandInPlayer(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public EntityType getType() {
        return EntityType.PLAYER;
    }

    @Override
    public boolean hasPermission(String name) {
        // Only exact names in the set count, whereas Bukkit also grants operators the permissions
        // that default to op.
        return permissions.contains(name);
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    @Override
    public ItemStack getItemInHand() {
        return itemInHand;
    }

    @Override
    public void setItemInHand(ItemStack item) {
        itemInHand = item;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public boolean isBlocking() {
        return blocking;
    }

    @Override
    public Location getLocation() {
        // Each call gives a fresh empty Location, not the player's position.
        return new Location();
    }

    @Override
    public void sendMessage(String message) {
        chat.add(message);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound + "/" + volume + "/" + pitch);
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(ChatMessageType position, BaseComponent... components) {
                // Other positions, such as chat, are dropped rather than shown to the player.
                if (position == ChatMessageType.ACTION_BAR)
                    actionBar.add(BaseComponent.toLegacyText(components));
            }
        };
    }

    private static class Inventory implements PlayerInventory {

        private ItemStack[] armor = new ItemStack[4];
        private ItemStack offHand = new ItemStack(Material.AIR);

        @Override
        public ItemStack[] getArmorContents() {
            return armor.clone();
        }

        @Override
        public void setArmorContents(ItemStack[] items) {
            // Any length is accepted here, whereas Bukkit rejects more than four items.
            armor = items.clone();
        }

        @Override
        public ItemStack getChestplate() {
            return armor[2];
        }

        @Override
        public ItemStack getItemInOffHand() {
            return offHand;
        }

        @Override
        public void setItemInOffHand(ItemStack item) {
            offHand = item;
        }
    }
}
