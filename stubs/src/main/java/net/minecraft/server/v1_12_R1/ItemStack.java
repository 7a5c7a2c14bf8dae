// Stand-in for the server's own item stack.
package net.minecraft.server.v1_12_R1;

import org.bukkit.Material;

public class ItemStack {

    private final Material item;
    private final int count, damage;

    /**
     * Takes a Material here, where the server's ItemStack takes an Item.
     */
    public ItemStack(Material item, int count, int damage) {
        this.item = item;
        this.count = count;
        this.damage = damage;
    }

    @Override
    public String toString() {
        return count + " x " + item + " (damage " + damage + ")";
    }
}
