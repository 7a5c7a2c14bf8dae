// Stand-in for the server's world: the handle of a CraftWorld.
package net.minecraft.server.v1_12_R1;

import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;

public class WorldServer {

    private final CraftWorld world;

    public WorldServer(CraftWorld world) {
        this.world = world;
    }

    public CraftWorld getWorld() {
        return world;
    }

    public void addEntity(EntitySkeletonWither entity) {
        world.add(entity.getBukkitEntity());
    }
}
