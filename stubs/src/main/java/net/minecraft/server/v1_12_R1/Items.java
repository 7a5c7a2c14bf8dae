// Stand-in for the server's item list.
package net.minecraft.server.v1_12_R1;

import org.bukkit.Material;

public class Items {

    public static final Material DIAMOND_SWORD = Material.DIAMOND_SWORD;
}
