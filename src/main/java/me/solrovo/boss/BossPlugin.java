/*
 * Plugin entry point that wires the boss system together. On enable it stores the static instance,
 * builds the boss manager and hologram task, loads configuration, then starts the timers and event
 * listener. After that it registers the "boss" subcommands. On disable it removes any live boss by
 * its metadata marker. Other classes reach these shared objects through the static getter.
 */
package me.solrovo.boss;

import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.text.DecimalFormat;

import me.solrovo.boss.commands.CommandKill;
import me.solrovo.boss.commands.CommandManager;
import me.solrovo.boss.commands.CommandSpawn;
import me.solrovo.boss.holograms.HologramsRunnable;
import me.solrovo.boss.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.java.JavaPlugin;

public class BossPlugin extends JavaPlugin {

    private static BossPlugin bossPlugin;

    private BossManager bossManager;
    private HologramsRunnable runnable;
    private CommandManager commandManager;

    public static BossPlugin getBossPlugin() {
        return bossPlugin;
    }

    public BossManager getBossManager() {
        return bossManager;
    }

    public HologramsRunnable getRunnable() {
        return runnable;
    }

    public CommandManager getCommandManager() {
        return commandManager;
    }

    public void onEnable() {
        // Runs first so the static instance exists before anything calls getBossPlugin().
        hookClasses();
        loadConfigs();

        try {
            // A failure while starting timers or listeners is printed, and enabling still
            // continues to register commands.
            loadBoss();
        } catch (Exception exception) {
	    exception.printStackTrace();
	}

        loadCommands();

        System.out.println("[AkyloffBoss] [DEBUG] " + bossManager.toString());
        Bukkit.getConsoleSender().sendMessage("§r[" + JavaPlugin.getProvidingPlugin(this.getClass()).getName() + "] §rСлито §eлучшим майнкрафт форумом §7- §ahttps://forum.example/§r");
    }

    public void onDisable() {
        // Only when a boss is tracked does it remove every entity with the "CustomEntity" marker
        // in that boss's world.
        if (bossManager.getWither() != null) {
            bossManager.getWither().getWorld().getWorld().getEntities().stream().filter(x -> x.hasMetadata("CustomEntity")).forEach(Entity::remove);
            bossManager.setWither(null);
	}
    }

    public void hookClasses() {
        bossPlugin = this;
        bossManager = new BossManager();
        runnable = new HologramsRunnable();
    }

    public void loadBoss() {
        // Starts immediately and repeats every 20 ticks, which makes BossManager.time a count of
        // seconds.
        bossManager.runTaskTimer(this, 0L, 20L);

        // Refreshed once per second; "####.#" drops an empty fraction, so 150.0 shows as "150"
        // while no boss shows "0.0".
        HologramsAPI.registerPlaceholder(this, "%healthy%", 1.0, () -> (bossManager.getWither() == null) ? String.valueOf(0.0) : new DecimalFormat("####.#").format(bossManager.getWither().getHealth()));
        runnable.runTaskTimer(this, 0L, 1L);

        // The listener is registered last, after both timers are started.
        Bukkit.getPluginManager().registerEvents(bossManager, this);
    }

    public void loadConfigs() {
        Utils.getConfig();
        Utils.getData();
    }

    public void loadCommands() {
        commandManager = new CommandManager();
        commandManager.register(new CommandSpawn());
        commandManager.register(new CommandKill());

        // Throws if "boss" is not declared in the plugin's command list, since getCommand then
        // returns null.
        getCommand("boss").setExecutor(commandManager);
    }
}
