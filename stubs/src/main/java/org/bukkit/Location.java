// Stand-in for Bukkit's Location.
package org.bukkit;

import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;

public class Location {

    private final CraftWorld world;
    private double x, y, z;
    /**
     * Yaw, pitch and world are final, and no setters exist, unlike Bukkit's Location.
     */
    private final float yaw, pitch;

    public Location(CraftWorld world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public CraftWorld getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public Location clone() {
        return new Location(world, x, y, z, yaw, pitch);
    }

    @Override
    public String toString() {
        return world.getName() + " " + x + " " + y + " " + z;
    }
}
