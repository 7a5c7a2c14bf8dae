// Stand-in for the HolographicDisplays API.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

public class HologramsAPI {

    static final Map<String, Supplier<String>> placeholders = new HashMap<>();
    static final List<Hologram> holograms = new ArrayList<>();

    /**
     * The plugin and refreshRate are ignored here, and a repeated text replaces the earlier
     * supplier.
     */
    public static void registerPlaceholder(JavaPlugin plugin, String text, double refreshRate, Supplier<String> replacer) {
        placeholders.put(text, replacer);
    }

    public static Hologram createHologram(JavaPlugin plugin, Location location) {
        Hologram hologram = new Hologram(plugin, location);
        holograms.add(hologram);
        System.out.println("hologram created at " + location);
        return hologram;
    }

    public static List<Hologram> getHolograms(JavaPlugin plugin) {
        return holograms.stream().filter(hologram -> hologram.plugin == plugin).collect(Collectors.toList());
    }
}
