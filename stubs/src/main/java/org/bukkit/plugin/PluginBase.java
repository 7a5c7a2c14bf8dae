// Stand-in for Bukkit's PluginBase.
package org.bukkit.plugin;

public abstract class PluginBase {

    public String name;

    public String getName() {
        return name;
    }
}
