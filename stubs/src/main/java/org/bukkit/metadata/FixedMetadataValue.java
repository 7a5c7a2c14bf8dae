// Stand-in for Bukkit's FixedMetadataValue.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public class FixedMetadataValue {

    /**
     * Keeps neither argument, unlike Bukkit.
     */
    public FixedMetadataValue(JavaPlugin plugin, Object value) {
    }
}
