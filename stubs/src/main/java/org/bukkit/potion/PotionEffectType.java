// Stand-in for Bukkit's PotionEffectType.
package org.bukkit.potion;

public enum PotionEffectType {
    SLOW, WITHER;

    /**
     * Unknown names throw here; Bukkit's getByName returns null.
     */
    public static PotionEffectType getByName(String name) {
        return valueOf(name);
    }
}
