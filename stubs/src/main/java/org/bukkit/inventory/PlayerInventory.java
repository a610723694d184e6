/* Stand-in for the game server's API (Bukkit/Spigot): only what the plug-in and Adventure call. */
package org.bukkit.inventory;

public interface PlayerInventory {

    // Boots, leggings, chestplate, helmet; an empty slot is null.
    ItemStack[] getArmorContents();

    void setArmorContents(ItemStack[] items);

    ItemStack getChestplate();

    ItemStack getItemInOffHand();

    void setItemInOffHand(ItemStack item);
}
