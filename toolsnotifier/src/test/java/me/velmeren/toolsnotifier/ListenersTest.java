/*
 * Fires each listener's event at a player holding or wearing nearly worn items, then compares the
 * action bar numbers, which PluginTest reduces to the reported remaining durability. Some
 * listeners report the remaining value as is and others one lower. Each test also fires a case the
 * listener skips, which must add no entry. The threshold is the default 10% of the maximum
 * durability.
 */
package me.velmeren.toolsnotifier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityToggleGlideEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StandInEntity;

/**
 * One test a listener: a worn item and the number reported, then the listener's own skip.
 */
class ListenersTest extends PluginTest {

    @Test
    void breakingABlockReportsTheToolOneLower() {
        // Pickaxe: 250 - 240 = 10 left, reported as 9. Flint and steel has 4 of 64 left, also
        // under 10%, yet breaking a block with it adds nothing.
        player.setItemInHand(item(Material.IRON_PICKAXE, 240));
        fire(new BlockBreakEvent(() -> Material.STONE, player));
        player.setItemInHand(item(Material.FLINT_AND_STEEL, 60));
        fire(new BlockBreakEvent(() -> Material.STONE, player));
        assertEquals(List.of("9"), bars());
    }

    @Test
    void beingHitReportsTheShieldAndTheArmorUnlessBlocking() {
        // Shield: 336 - 320 = 16, reported as is. Iron boots: 195 - 190 = 5, reported as 4. These
        // two bars are all that both hits produce.
        player.getInventory().setItemInOffHand(item(Material.SHIELD, 320));
        player.getInventory().setArmorContents(new ItemStack[]{item(Material.IRON_BOOTS, 190), null, null, null});
        fire(new EntityDamageByEntityEvent(player, DamageCause.ENTITY_ATTACK));
        player.blocking = true;
        fire(new EntityDamageByEntityEvent(player, DamageCause.ENTITY_ATTACK));
        assertEquals(List.of("16", "4"), bars());
    }

    @Test
    void launchingReportsTheLauncherAndATridentOneLower() {
        // Bow: 384 - 370 = 14, reported as is. Trident: 250 - 240 = 10, shown as 9 by
        // ShootListener. The firework returns before any check.
        for (ItemStack held : new ItemStack[]{item(Material.BOW, 370), item(Material.TRIDENT, 240), item(Material.FIREWORK_ROCKET, 0)}) {
            player.setItemInHand(held);
            fire(new ProjectileLaunchEvent(new StandInEntity(EntityType.ARROW, player)));
        }
        assertEquals(List.of("14", "9"), bars());
    }

    @Test
    void fishingReportsTheRod() {
        // Fishing rod: 64 - 60 = 4, reported as is.
        player.setItemInHand(item(Material.FISHING_ROD, 60));
        fire(new PlayerFishEvent(player));
        assertEquals(List.of("4"), bars());
    }

    @Test
    void lightingABlockReportsFlintAndSteelOneLower() {
        player.setItemInHand(item(Material.FLINT_AND_STEEL, 60));
        // Right-clicking air adds nothing; only the block click reports 4 - 1 = 3.
        fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
        fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK));
        assertEquals(List.of("3"), bars());
    }

    @Test
    void shearingASheepReportsTheShearsOneLower() {
        player.setItemInHand(item(Material.SHEARS, 230));
        // Shearing the mooshroom adds nothing; the sheep reports the shears' 238 - 230 = 8 as 7.
        fire(new PlayerShearEntityEvent(player, new StandInEntity(EntityType.MOOSHROOM, null)));
        fire(new PlayerShearEntityEvent(player, new StandInEntity(EntityType.SHEEP, null)));
        assertEquals(List.of("7"), bars());
    }

    @Test
    void glidingReportsTheElytra() {
        player.getInventory().setArmorContents(new ItemStack[]{null, null, item(Material.IRON_CHESTPLATE, 230), null});
        // A worn iron chestplate adds nothing when gliding. Only the elytra, with 432 - 420 = 12
        // left, is reported, as is.
        fire(new EntityToggleGlideEvent(player));
        player.getInventory().setArmorContents(new ItemStack[]{null, null, item(Material.ELYTRA, 420), null});
        fire(new EntityToggleGlideEvent(player));
        assertEquals(List.of("12"), bars());
    }

    @Test
    void burningReportsTheArmor() {
        // A zero delay lets each of the later fire events notify again.
        plugin.getCfg().set("Settings.NotifyDelayInSeconds", 0);
        player.getInventory().setArmorContents(new ItemStack[]{null, null, item(Material.IRON_CHESTPLATE, 230), null});
        fire(new EntityDamageEvent(player, DamageCause.FIRE));
        assertTrue(player.actionBar.isEmpty() && player.chat.isEmpty());

        // Healthy boots alone send nothing and start no cooldown.
        player.getInventory().setArmorContents(new ItemStack[]{item(Material.IRON_BOOTS, 0), null, null, null});
        fire(new EntityDamageEvent(player, DamageCause.FIRE));
        assertTrue(player.actionBar.isEmpty() && !plugin.getCooldown().containsKey(player.getName()));

        // The title and action bar name the most damaged piece, the chestplate here.
        player.getInventory().setArmorContents(new ItemStack[]{item(Material.IRON_BOOTS, 0), null, item(Material.IRON_CHESTPLATE, 230), null});
        // FALL returns early in PlayerBurnsListener. The three 9s, which are the chestplate's 240
        // - 230 = 10 less one, therefore come from fire, fire tick and lava.
        fire(new EntityDamageEvent(player, DamageCause.FALL));
        for (DamageCause cause : new DamageCause[]{DamageCause.FIRE, DamageCause.FIRE_TICK, DamageCause.LAVA})
            fire(new EntityDamageEvent(player, cause));
        assertEquals(List.of("9", "9", "9"), bars());
        assertTrue(player.chat.get(0).contains("Iron Chestplate"));
    }
}
