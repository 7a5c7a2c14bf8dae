/*
 * Checks BossItems amount rolls: a 2 to 4 range stays in bounds over 100 rolls, and bounds of 0
 * and -3 both become 1.
 */
package me.solrovo.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class BossItemsTest {

    @Test
    public void amountsStayWithinTheBoundsAndNonPositiveBoundsBecomeOne() {
        ItemStack item = new ItemStack(Material.DIAMOND);
        for (int i = 0; i < 100; i++) {
            int amount = new BossItems(item, 2, 4).getItemRandomAmount().getAmount();
            assertTrue(String.valueOf(amount), amount >= 2 && amount <= 4);
        }
        // Rolling must leave the stack that was passed in at its own amount.
        assertEquals(1, item.getAmount());
        assertEquals(1, new BossItems(item, 0, -3).getMinAmount());
        assertEquals(1, new BossItems(item, 0, -3).getItemRandomAmount().getAmount());
    }
}
