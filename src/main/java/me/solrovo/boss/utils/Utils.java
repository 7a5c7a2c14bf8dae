/*
 * Static helpers for the plugin: config.yml and data.yml in the plugin folder, typed reads from
 * the config, message lookup and colouring, time formatting, console commands and giving items.
 * Each YAML file is read on first use and cached in a static field, so later changes to the file
 * on disk are not seen.
 */
package me.solrovo.boss.utils;

import static me.solrovo.boss.BossPlugin.getBossPlugin;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Utils {

    private static YamlConfiguration config;
    private static YamlConfiguration data;

    public static YamlConfiguration getConfig() {
        if (config == null)
            config = load("config.yml");
        return config;
    }

    public static YamlConfiguration getData() {
        if (data == null)
            data = load("data.yml");
        return data;
    }

    /**
     * The bundled resource is copied out only when the file is absent, with replace false, so an
     * edited copy is kept.
     */
    private static YamlConfiguration load(String name) {
        File file = new File(getBossPlugin().getDataFolder(), name);
        if (!file.exists())
            getBossPlugin().saveResource(name, false);
        return YamlConfiguration.loadConfiguration(file);
    }

    public static String getString(String path) {
        return getConfig().getString(path);
    }

    public static int getInt(String path) {
        return getConfig().getInt(path);
    }

    public static double getDouble(String path) {
        return getConfig().getDouble(path);
    }

    public static List<String> getStringList(String path) {
        return getConfig().getStringList(path);
    }

    public static String color(String text) {
        // Only valid colour and format letters are converted, e.g. "&4Boss" becomes "§4Boss" while
        // "&zBoss" stays as it is.
        return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "§$1");
    }

    public static String getMessage(String path) {
        // Messages live under the messages section, e.g. getMessage("no-permission") reads
        // messages.no-permission.
        return getString("messages." + path);
    }

    public static void sendMessage(CommandSender sender, String text) {
        sender.sendMessage(color(text));
    }

    public static String format(int seconds) {
        // Hours do not wrap: 300 gives 00:05:00, and 3725 gives 01:02:05 (3725/3600 = 1, 3725/60 %
        // 60 = 2, 3725 % 60 = 5).
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static List<String> replaceList(List<String> lines, String from, String to) {
        return lines.stream().map(line -> line.replace(from, to)).collect(Collectors.toList());
    }

    public static void execute(List<String> lines) {
        // Each line runs as the console, in list order, and a line is not stopped by the failure
        // of an earlier one.
        lines.forEach(line -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line));
    }

    public static void giveItem(Player player, ItemStack item) {
        player.getInventory().addItem(item);
    }
}
