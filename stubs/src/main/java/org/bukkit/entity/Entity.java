// Stand-in for a Bukkit entity.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.metadata.FixedMetadataValue;

public class Entity {

    public final EntityType type;
    public Location location;
    public double health = 20, maxHealth = 20;
    public Object mainHand;
    public Player killer;
    private boolean glowing;
    private final Map<String, FixedMetadataValue> metadata = new HashMap<>();

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }

    public Location getLocation() {
        return location.clone();
    }

    public CraftWorld getWorld() {
        return location.getWorld();
    }

    public void setMetadata(String key, FixedMetadataValue value) {
        // Keys values by name alone and keeps one per key, unlike Bukkit, which stores a separate
        // value for each owning plugin.
        metadata.put(key, value);
    }

    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    public void setGlowing(boolean glowing) {
        this.glowing = glowing;
    }

    public Player getKiller() {
        return killer;
    }

    public void remove() {
        getWorld().remove(this);
    }

    @Override
    public String toString() {
        return type + " at " + location + ", health " + health + "/" + maxHealth + (glowing ? ", glowing" : "")
                + (mainHand == null ? "" : ", holding " + mainHand) + (metadata.isEmpty() ? "" : ", tagged " + metadata.keySet());
    }
}
