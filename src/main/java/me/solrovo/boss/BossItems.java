/*
 * Holds one configured item reward with a quantity range and builds the stack handed to the boss's
 * killer. The constructor turns zero or negative bounds into 1. getItemRandomAmount then draws a
 * fresh amount for each call.
 */
package me.solrovo.boss;

import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.inventory.ItemStack;

public class BossItems {

    private ItemStack item;
    private int minAmount, maxAmount;

    public BossItems(ItemStack item, int minAmount, int maxAmount) {
        this.item = item;
        // For example, min-amount 0 and max-amount 0 both become 1.
        this.minAmount = ((minAmount > 0) ? minAmount : 1);
        this.maxAmount = ((maxAmount > 0) ? maxAmount : 1);
    }

    public ItemStack getItem() {
        return item;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public ItemStack getItemRandomAmount() {
        // With a maximum of 1 the stored stack itself is returned uncloned, keeping whatever
        // amount the built item had.
        if (maxAmount <= 1)
            return item;

        ItemStack item = this.item.clone();
        // Upper bound is exclusive, so add one to make maxAmount reachable
        int amount = ThreadLocalRandom.current().nextInt(minAmount, maxAmount + 1);
        item.setAmount(amount);
        return item;
    }

    @Override
    public String toString() {
        return "BossItems{" +
                "item=" + this.item +
                ", minAmount=" + this.minAmount +
                ", maxAmount=" + this.maxAmount +
                '}';
    }
}
