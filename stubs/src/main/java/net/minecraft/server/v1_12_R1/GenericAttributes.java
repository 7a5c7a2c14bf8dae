// Stand-in for the server's attribute names.
package net.minecraft.server.v1_12_R1;

public class GenericAttributes {

    public static final String maxHealth = "generic.maxHealth";
}
