// Stand-in for the server's wither skeleton, behind a Bukkit entity.
package net.minecraft.server.v1_12_R1;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class EntitySkeletonWither {

    private final WorldServer world;
    private final Entity bukkitEntity;

    public EntitySkeletonWither(WorldServer world) {
        this.world = world;
        this.bukkitEntity = new Entity(EntityType.WITHER_SKELETON, new Location(world.getWorld(), 0, 0, 0, 0, 0));
    }

    public WorldServer getWorld() {
        return world;
    }

    public Entity getBukkitEntity() {
        return bukkitEntity;
    }

    /**
     * The attribute name is ignored in this stub: setValue always sets max health.
     */
    public Attribute getAttributeInstance(String attribute) {
        return new Attribute();
    }

    public float getHealth() {
        return (float) bukkitEntity.health;
    }

    public void setHealth(float health) {
        bukkitEntity.health = Math.min(health, bukkitEntity.maxHealth);
    }

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        bukkitEntity.location = new Location(world.getWorld(), x, y, z, yaw, pitch);
    }

    /**
     * The slot is ignored here; every item goes to the main hand.
     */
    public void setSlot(EnumItemSlot slot, ItemStack item) {
        bukkitEntity.mainHand = item;
    }

    public class Attribute {

        public void setValue(double value) {
            bukkitEntity.maxHealth = value;
        }
    }
}
