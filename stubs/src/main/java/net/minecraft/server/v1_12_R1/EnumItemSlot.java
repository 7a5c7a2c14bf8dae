// Stand-in for the server's equipment slots.
package net.minecraft.server.v1_12_R1;

public enum EnumItemSlot {
    /**
     * Only MAINHAND here; the server also has OFFHAND and armor slots.
     */
    MAINHAND
}
