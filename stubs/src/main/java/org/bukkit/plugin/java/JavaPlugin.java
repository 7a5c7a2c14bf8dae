// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;

public abstract class JavaPlugin {

    public String name;

    public static JavaPlugin getProvidingPlugin(Class<?> type) {
        return Bukkit.server.plugin;
    }

    public String getName() {
        return name;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public File getDataFolder() {
        return new File("plugins", getName());
    }

    public Command getCommand(String name) {
        return Bukkit.server.commands.get(name);
    }

    public void saveResource(String path, boolean replace) {
        // Ignores replace: an existing file makes Files.copy throw, while Bukkit overwrites or
        // skips it by that flag.
        File file = new File(getDataFolder(), path);
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
            Files.copy(in, file.toPath());
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
