// Stand-in for a Bukkit player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class Player extends Entity implements CommandSender {

    private final String name;
    private final boolean op;

    public Player(String name, boolean op, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    /**
     * Ignores the permission and answers by operator status alone, unlike Bukkit, which resolves
     * each permission node.
     */
    public boolean hasPermission(String permission) {
        return op;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public void addPotionEffect(PotionEffect effect) {
        System.out.println(name + " gets effect " + effect);
    }

    public Player getInventory() {
        return this;
    }

    public void addItem(ItemStack item) {
        System.out.println(name + " gets item " + item);
    }
}
