/* Stand-in for the game server's API (Bukkit/Spigot): only what the plug-in and Adventure call. */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    // Damage taken, as in the game: a new item has 0.
    private short durability;
    private ItemMeta meta = new Meta();

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public ItemMeta getItemMeta() {
        return meta;
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta;
        return true;
    }

    private static class Meta implements ItemMeta {

        private String displayName = "";

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public void setDisplayName(String name) {
            displayName = name;
        }
    }
}
