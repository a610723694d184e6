/* Stand-in for the game server's API (Bukkit/Spigot): only what the plug-in and Adventure call. */
package org.bukkit;

/**
 * The materials the plug-in, its config, tests and example name, with the game's maximum
 * durabilities (0 for items that do not wear).
 */
public enum Material {
    AIR(0),
    STONE(0),
    FIREWORK_ROCKET(0),
    FLINT_AND_STEEL(64),
    FISHING_ROD(64),
    SHEARS(238),
    SHIELD(336),
    ELYTRA(432),
    TRIDENT(250),
    BOW(384),
    IRON_AXE(250),
    IRON_PICKAXE(250),
    IRON_CHESTPLATE(240),
    IRON_BOOTS(195);

    private final short maxDurability;

    Material(int maxDurability) {
        this.maxDurability = (short) maxDurability;
    }

    public short getMaxDurability() {
        return maxDurability;
    }
}
