// Stand-in for a HolographicDisplays hologram.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

public class Hologram {

    final JavaPlugin plugin;
    private Location location;
    private final List<String> lines = new ArrayList<>();
    private boolean allowPlaceholders;

    Hologram(JavaPlugin plugin, Location location) {
        this.plugin = plugin;
        this.location = location;
    }

    public void appendTextLine(String text) {
        lines.add(text);
    }

    public void setAllowPlaceholders(boolean allowPlaceholders) {
        this.allowPlaceholders = allowPlaceholders;
    }

    /**
     * Only records the location, unlike HolographicDisplays, which moves the shown hologram.
     */
    public void teleport(Location location) {
        this.location = location;
    }

    public void delete() {
        HologramsAPI.holograms.remove(this);
        System.out.println("hologram deleted at " + location);
    }

    @Override
    public String toString() {
        List<String> shown = new ArrayList<>();
        for (String line : lines) {
            if (allowPlaceholders)
                for (String placeholder : HologramsAPI.placeholders.keySet())
                    line = line.replace(placeholder, HologramsAPI.placeholders.get(placeholder).get());
            shown.add(line);
        }
        return "hologram at " + location + ": " + String.join(" | ", shown);
    }
}
