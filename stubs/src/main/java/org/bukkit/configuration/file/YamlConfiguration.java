// Stand-in for Bukkit's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

    private final Map<String, Object> values;

    private YamlConfiguration(Map<String, Object> values) {
        this.values = values;
    }

    public static YamlConfiguration loadConfiguration(File file) {
        // A missing file throws here; Bukkit logs the error and returns an empty configuration.
        try (InputStream in = new FileInputStream(file)) {
            return new YamlConfiguration(new Yaml().load(in));
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public Object get(String path) {
        Object value = values;
        for (String key : path.split("\\."))
            value = (value instanceof Map) ? ((Map<?, ?>) value).get(key) : null;
        // Only serialized Locations are rebuilt; other serializable types come back as plain maps.
        if (!(value instanceof Map) || !"org.bukkit.Location".equals(((Map<?, ?>) value).get("==")))
            return value;
        Map<?, ?> map = (Map<?, ?>) value;
        return new Location(Bukkit.getWorld((String) map.get("world")), number(map, "x"), number(map, "y"), number(map, "z"),
                (float) number(map, "yaw"), (float) number(map, "pitch"));
    }

    private static double number(Map<?, ?> map, String key) {
        return ((Number) map.get(key)).doubleValue();
    }

    public String getString(String path) {
        return (String) get(path);
    }

    /**
     * A missing or non-number value throws here, where Bukkit returns 0.
     */
    public int getInt(String path) {
        return ((Number) get(path)).intValue();
    }

    public double getDouble(String path) {
        return ((Number) get(path)).doubleValue();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List)
            ((List<?>) value).forEach(item -> list.add(String.valueOf(item)));
        return list;
    }

    @SuppressWarnings("unchecked")
    public YamlConfiguration getConfigurationSection(String path) {
        return new YamlConfiguration((Map<String, Object>) get(path));
    }

    public Set<String> getKeys(boolean deep) {
        // deep is ignored: only top-level keys are returned, as the live key set.
        return values.keySet();
    }
}
