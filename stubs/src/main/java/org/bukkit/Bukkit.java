// Stand-in for the Bukkit server: its world, players, commands, tasks and listeners.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {

    public static Bukkit server;

    public final CraftWorld world = new CraftWorld("world");
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final Map<String, Command> commands = new HashMap<>();
    public JavaPlugin plugin;
    private final List<Listener> listeners = new ArrayList<>();
    /**
     * Tasks are keyed by their Runnable, so scheduling the same one twice replaces its timer,
     * unlike Bukkit, which keeps separate tasks.
     */
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();

    private static final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println("[console] " + message);
        }

        public String getName() {
            return "CONSOLE";
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public static CommandSender getConsoleSender() {
        return console;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players.values();
    }

    public static CraftWorld getWorld(String name) {
        return server.world.getName().equals(name) ? server.world : null;
    }

    public static Bukkit getScheduler() {
        return server;
    }

    public static Bukkit getPluginManager() {
        return server;
    }

    public static boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        Command command = server.commands.get(words[0].toLowerCase());
        if (command == null) {
            // Prints to standard output instead of messaging the sender.
            System.out.println("Unknown command: " + line);
            return false;
        }
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void runTask(JavaPlugin plugin, Runnable runnable) {
        runTaskTimer(plugin, runnable, 0, 0);
    }

    public void runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        tasks.put(runnable, new long[] {delay, period});
    }

    public void tick() {
        for (Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet())) {
            long[] times = task.getValue();
            if (times[0]-- > 0)
                continue;
            task.getKey().run();
            if (times[1] > 0)
                times[0] = times[1] - 1;
            else
                tasks.remove(task.getKey());
        }
    }

    /**
     * The plugin is ignored here.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public void callEvent(Object event) {
        // Handlers run in registration order, and priority and ignoreCancelled are ignored, unlike
        // Bukkit.
        for (Listener listener : listeners)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException exception) {
                        exception.printStackTrace();
                    }
    }
}
