// Stand-in for CraftBukkit's world.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_12_R1.WorldServer;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class CraftWorld {

    private final String name;
    private final List<Entity> entities = new ArrayList<>();

    public CraftWorld(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public WorldServer getHandle() {
        // Makes a new WorldServer on each call, where CraftBukkit returns the world's single
        // handle.
        return new WorldServer(this);
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = new Entity(type, location);
        add(entity);
        return entity;
    }

    public void add(Entity entity) {
        entities.add(entity);
        System.out.println("added " + entity);
    }

    public void remove(Entity entity) {
        entities.remove(entity);
        System.out.println("removed " + entity);
    }

    public void playEffect(Location location, Effect effect, int data) {
        // The data argument is ignored here.
        System.out.println("effect " + effect + " at " + location);
    }
}
