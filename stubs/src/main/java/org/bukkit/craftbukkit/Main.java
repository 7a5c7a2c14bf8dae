// Stand-in console start: plays the server's part for the plug-in on the classpath.
package org.bukkit.craftbukkit;

import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Main {

    /**
     * Unlike CraftBukkit's Main, which parses options and starts a full server, this reads console
     * lines and plays each one through run until the input ends or the line is stop.
     */
    public static void main(String[] args) throws Exception {
        start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null && !line.equals("stop"); )
            try {
                run(line);
            } catch (RuntimeException exception) {
                System.out.println(exception);
            }
        stop();
    }

    public static void start() throws Exception {
        Bukkit.server = new Bukkit();
        URL description = Main.class.getClassLoader().getResource("plugin.yml");
        // The plug-in gets a class loader of its own, as on a server, so each start begins afresh.
        ClassLoader loader = new URLClassLoader(new URL[] {new URL(description, ".")}, Main.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                Class<?> type = findLoadedClass(name);
                try {
                    return (type != null) ? type : findClass(name);
                } catch (ClassNotFoundException exception) {
                    return super.loadClass(name, resolve);
                }
            }
        };
        Map<?, ?> yml = new Yaml().load(description.openStream());
        for (Object command : ((Map<?, ?>) yml.get("commands")).keySet())
            Bukkit.server.commands.put(command.toString(), new Command());
        // onLoad is never called here, while a server calls it before onEnable.
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
        plugin.name = (String) yml.get("name");
        Bukkit.server.plugin = plugin;
        plugin.onEnable();
    }

    public static void stop() {
        Bukkit.server.plugin.onDisable();
    }

    public static void run(String line) {
        Bukkit server = Bukkit.server;
        String[] words = line.split(" ");
        switch (words[0]) {
            case "join":
                Player player = new Player(words[1], words.length > 2 && words[2].equals("op"), new Location(server.world, 0, 64, 0, 0, 0));
                server.players.put(words[1], player);
                server.world.add(player);
                break;
            case "as":
                Bukkit.dispatchCommand(server.players.get(words[1]), line.split(" ", 3)[2]);
                break;
            case "tab":
                String[] args = line.substring(4).split(" ", -1);
                Command command = server.commands.get(args[0]);
                System.out.println(command.getExecutor().onTabComplete(Bukkit.getConsoleSender(), command, args[0], Arrays.copyOfRange(args, 1, args.length)));
                break;
            case "hit":
                Entity boss = boss();
                Player killer = (words.length > 2) ? server.players.get(words[1]) : null;
                if (killer != null)
                    server.callEvent(new EntityDamageByEntityEvent(killer, boss));
                boss.health -= Double.parseDouble(words[words.length - 1]);
                if (boss.health <= 0) {
                    boss.killer = killer;
                    boss.remove();
                    // The death event fires after the boss is removed, unlike a server, where the
                    // dying entity stays in the world for a moment.
                    server.callEvent(new EntityDeathEvent(boss));
                }
                break;
            case "hurt":
                server.callEvent(new EntityDamageByEntityEvent(boss(), server.players.get(words[1])));
                break;
            case "wait":
                for (int tick = 0; tick < Integer.parseInt(words[1]) * 20; tick++)
                    server.tick();
                break;
            case "holograms":
                HologramsAPI.getHolograms(server.plugin).forEach(System.out::println);
                break;
            default:
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line);
        }
    }

    private static Entity boss() {
        return Bukkit.server.world.getEntities().stream().filter(entity -> entity.type == EntityType.WITHER_SKELETON).findFirst().get();
    }
}
