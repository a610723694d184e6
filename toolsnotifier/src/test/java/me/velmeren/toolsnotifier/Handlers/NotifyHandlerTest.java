/*
 * Drives NotifyHandler by breaking blocks, mostly with an iron pickaxe at 240 of 250 damage, which
 * leaves 10 and is reported as 9. It then checks what the player received: action bar, chat, sound
 * and, with the audiences mocked, titles. The tests cover who is skipped, ignored item names, the
 * repeat delay, placeholder and color filling, and title styling. Each test starts from
 * PluginTest's freshly enabled plugin, whose action bar shows only the reported number.
 */
package me.velmeren.toolsnotifier.Handlers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.time.Duration;
import java.util.List;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.platform.bukkit.BukkitAudiences;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextColor;
import net.kyori.adventure.title.Title;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;

import me.velmeren.toolsnotifier.PluginTest;

/**
 * The notice's rules, reached by breaking a block.
 */
class NotifyHandlerTest extends PluginTest {

    void breakWith(Material type, int damage) {
        player.setItemInHand(item(type, damage));
        fire(new BlockBreakEvent(() -> Material.STONE, player));
    }

    @Test
    void playersWithoutPermissionOrInCreativeAndItemsWithoutDurabilityGetNothing() {
        // Stone has no durability, so nothing is reported even for a permitted player in survival
        // mode.
        breakWith(Material.STONE, 0);
        player.setGameMode(GameMode.CREATIVE);
        breakWith(Material.IRON_PICKAXE, 240);
        player.setGameMode(GameMode.SURVIVAL);
        player.permissions.clear();
        breakWith(Material.IRON_PICKAXE, 240);
        assertTrue(player.actionBar.isEmpty() && player.chat.isEmpty() && player.sounds.isEmpty());
    }

    @Test
    void ignoringAxesKeepsPickaxes() {
        // IRON_PICKAXE also contains AXE, yet it still reports 9, so the ignore check is more than
        // a plain substring test on the material name.
        plugin.getCfg().set("IgnoreItems", List.of("AXE"));
        breakWith(Material.IRON_AXE, 240);
        breakWith(Material.IRON_PICKAXE, 240);
        assertEquals(List.of("9"), bars());
    }

    @Test
    void aSecondEventWithinTheDelaySendsOnlyTheActionBar() {
        // Both breaks update the action bar: 10 then 9 left, shown as 9 and 8. The two chat lines
        // and the single anvil sound all come from the first break, because the second falls
        // inside the notify delay.
        breakWith(Material.IRON_PICKAXE, 240);
        breakWith(Material.IRON_PICKAXE, 241);
        assertEquals(List.of("9", "8"), bars());
        assertEquals(2, player.chat.size());
        assertEquals(List.of("BLOCK_ANVIL_LAND/1.0/1.0"), player.sounds);
    }

    @Test
    void chatAndActionBarFillPlaceholdersAndColors() {
        // {0} is the item name, {1} the reported 9, {2} the maximum 250, and {3} the reported
        // share in percent: 9 / 250 * 100 = 3.60, with two decimals. &#00FF00 becomes the §x hex
        // sequence.
        plugin.getCfg().set("Messages.ChatMessage", List.of("&a{0}|{1}|{2}|{3}|&#00FF00x"));
        plugin.getCfg().set("Messages.ActionBarMessage", "&#FF0000{0}");
        breakWith(Material.IRON_PICKAXE, 240);
        assertEquals(List.of("§aIron Pickaxe|9|250|3.60|§x§0§0§F§F§0§0x"), player.chat);
        assertTrue(player.actionBar.get(0).endsWith("§x§F§F§0§0§0§0Iron Pickaxe"));

        // A display name, when set, stands for {0}.
        ItemStack named = item(Material.IRON_PICKAXE, 240);
        ItemMeta meta = named.getItemMeta();
        meta.setDisplayName("Old Pick");
        named.setItemMeta(meta);
        player.setItemInHand(named);
        fire(new BlockBreakEvent(() -> Material.STONE, player));
        assertTrue(player.actionBar.get(1).endsWith("Old Pick"));
    }

    @Test
    void titleHasTheConfiguredColorsAndTimes() {
        // The plugin is restarted while BukkitAudiences.create is mocked. The audiences it keeps
        // after enabling therefore return the mocked audience, whose showTitle calls are counted.
        server.disable(plugin);
        BukkitAudiences audiences = mock(BukkitAudiences.class);
        Audience audience = mock(Audience.class);
        when(audiences.player(any(Player.class))).thenReturn(audience);
        try (MockedStatic<BukkitAudiences> create = mockStatic(BukkitAudiences.class)) {
            create.when(() -> BukkitAudiences.create(any())).thenReturn(audiences);
            server.enable(plugin);
        }
        // A zero delay lets each of the three breaks send a title.
        plugin.getCfg().set("Settings.NotifyDelayInSeconds", 0);
        breakWith(Material.IRON_PICKAXE, 240);
        plugin.getCfg().set("Settings.Title.UseRGB", true);
        // With UseRGB on, the test expects 1,0,0 to give red 0xFF0000 and 0,0,1 to give blue
        // 0x0000FF.
        plugin.getCfg().set("Settings.Title.MainMessageColor", "1,0,0");
        plugin.getCfg().set("Settings.Title.SubMessageColor", "0,0,1");
        breakWith(Material.IRON_PICKAXE, 240);
        plugin.getCfg().set("Settings.Title.UseRGB", false);
        // With UseRGB off, an unrecognized color name gives a white title.
        plugin.getCfg().set("Settings.Title.MainMessageColor", "nocolor");
        breakWith(Material.IRON_PICKAXE, 240);

        ArgumentCaptor<Title> titles = ArgumentCaptor.forClass(Title.class);
        verify(audience, times(3)).showTitle(titles.capture());
        Title named = titles.getAllValues().get(0);
        assertEquals(Component.text("Low durability!", NamedTextColor.RED), named.title());
        assertEquals(Component.text("Iron Pickaxe: 9/250", NamedTextColor.GOLD), named.subtitle());
        // The default times are half a second of fade in, three seconds of stay and half a second
        // of fade out.
        assertEquals(Title.Times.times(Duration.ofMillis(500), Duration.ofMillis(3000), Duration.ofMillis(500)), named.times());
        assertEquals(TextColor.color(0xFF0000), titles.getAllValues().get(1).title().color());
        assertEquals(TextColor.color(0x0000FF), titles.getAllValues().get(1).subtitle().color());
        assertEquals(NamedTextColor.WHITE, titles.getAllValues().get(2).title().color());
    }
}
