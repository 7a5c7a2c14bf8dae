/*
 * Runs the boss lifecycle. Once built, it reads the spawn point, stat string, item rewards,
 * command rewards and minion types from configuration. As a repeating task it counts time down and
 * spawns a wither skeleton at the saved point when the count passes zero. As a listener it handles
 * fights: hits between a player and the boss may spawn minions, add potion effects and play
 * effects. The boss's death resets the countdown, broadcasts a message and hands out the rewards.
 * The boss is recognised everywhere by its "CustomEntity" metadata.
 */
package me.solrovo.boss;

import static me.solrovo.boss.BossPlugin.getBossPlugin;
import static me.solrovo.boss.utils.Utils.color;
import static me.solrovo.boss.utils.Utils.execute;
import static me.solrovo.boss.utils.Utils.format;
import static me.solrovo.boss.utils.Utils.getConfig;
import static me.solrovo.boss.utils.Utils.getData;
import static me.solrovo.boss.utils.Utils.getDouble;
import static me.solrovo.boss.utils.Utils.getInt;
import static me.solrovo.boss.utils.Utils.getString;
import static me.solrovo.boss.utils.Utils.getStringList;
import static me.solrovo.boss.utils.Utils.giveItem;
import static me.solrovo.boss.utils.Utils.replaceList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import me.solrovo.boss.utils.item.ItemBuilder;

import net.minecraft.server.v1_12_R1.EntitySkeletonWither;
import net.minecraft.server.v1_12_R1.EnumItemSlot;
import net.minecraft.server.v1_12_R1.GenericAttributes;
import net.minecraft.server.v1_12_R1.Items;
import net.minecraft.server.v1_12_R1.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class BossManager extends BukkitRunnable implements Listener {

    // [0] health, [1] spawned entity count, [2] spawn chance, [3] glowing
    private final String[] settings;
    /**
     * Counts down once per run; the plugin schedules this task every 20 ticks, so one unit is
     * about one second.
     */
    private int time = getInt("time-update");

    private Location location;
    private EntitySkeletonWither wither;

    private List<String> entities = new ArrayList<>();
    private List<BossItems> items = new ArrayList<>();
    private List<BossCommands> commands = new ArrayList<>();

    public BossManager() {
        this.wither = null;
        // Read from the data file and never null-checked; respawn dereferences it, so a location
        // must be stored there.
        this.location = (Location) getData().get("location");
        // For example "300, 3, 25, true" gives 300 health, 3 minions per trigger, a 25 percent
        // chance and glowing on.
        this.settings = getString("settings.boss").split(", ");

        // Both "items" and "commands" sections must exist, since getConfigurationSection returns
        // null for a missing path and the constructor would then throw.
        for (String name : getConfig().getConfigurationSection("items").getKeys(false)) {
            ItemStack item = ItemBuilder.loadItemBuilder(getConfig(), "items." + name + ".item").build();
            int minAmount = getInt("items." + name + ".min-amount");
            int maxAmount = getInt("items." + name + ".max-amount");

            items.add(new BossItems(item, minAmount, maxAmount));
        }

        for (String name : getConfig().getConfigurationSection("commands").getKeys(false)) {
            List<String> text = getStringList("commands." + name + ".text");
            double chance = getDouble("commands." + name + ".chance");

            commands.add(new BossCommands(text, chance));
        }

        // These names go straight to EntityType.valueOf, so each must match an enum constant
        // exactly, including case.
        entities.addAll(getStringList("settings.entities"));
    }

    public EntitySkeletonWither getWither() {
        return wither;
    }

    public void setWither(EntitySkeletonWither wither) {
        this.wither = wither;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public void run() {
        // With time-update 60 the count reaches 0 after 60 runs and -1 on the 61st, so the boss
        // appears about 61 seconds after start or death.
        if (--this.time == -1) {
            respawn();
            // Parks the counter far from -1 so no second boss spawns until onKill resets it.
            this.time = 999999999;
        }
    }

    public void respawn() {
        // The spawn is deferred to a later main-thread tick, where creating and adding world
        // entities is allowed, whoever calls respawn.
        Bukkit.getScheduler().runTask(getBossPlugin(), () -> {
            WorldServer worldServer = ((CraftWorld) this.location.getWorld()).getHandle();

            this.wither = new EntitySkeletonWither(worldServer);
            // This marker is the only way the listeners and onDisable recognise the boss.
            this.wither.getBukkitEntity().setMetadata("CustomEntity", new FixedMetadataValue(getBossPlugin(), "CustomEntity"));
            // Max health is raised first because setHealth clamps to the current maximum, so a
            // value above the default would otherwise be cut down.
            this.wither.getAttributeInstance(GenericAttributes.maxHealth).setValue(Double.parseDouble(this.settings[0]));
            this.wither.setHealth(Float.parseFloat(this.settings[0]));
            this.wither.getBukkitEntity().setGlowing(Boolean.parseBoolean(this.settings[3]));
            this.wither.setLocation(this.location.getX(), this.location.getY(), this.location.getZ(), this.location.getYaw(), this.location.getPitch());
            this.wither.setSlot(EnumItemSlot.MAINHAND, new net.minecraft.server.v1_12_R1.ItemStack(Items.DIAMOND_SWORD, 1, 5));

            // The entity is added only after all stats, position and gear are set, so players
            // never see an unconfigured boss.
            worldServer.addEntity(this.wither);

            Bukkit.getOnlinePlayers().forEach(player -> getStringList("messages.spawned-message").forEach(message -> player.sendMessage(color(message))));
        });
    }

    @EventHandler
    public void onHit(EntityDamageByEntityEvent event) {
        // Case one: the boss damaged a player.
        if (event.getDamager().hasMetadata("CustomEntity") && event.getEntity() instanceof Player) {
            // Two independent rolls must both pass, so a 25 percent setting gives 0.25 × 0.25 =
            // 6.25 percent here, against 25 percent in the other case.
            if (ThreadLocalRandom.current().nextDouble(0.0, 100.0) <= Double.parseDouble(this.settings[2]) && ThreadLocalRandom.current().nextDouble(0.0, 100.0) <= Double.parseDouble(this.settings[2])) {
                for (int i = 0; i < Integer.parseInt(this.settings[1]); i++) {
                    // Picks a random configured type; an empty entity list makes nextInt(0) throw
                    // IllegalArgumentException.
                    int random = new Random().nextInt(this.entities.size());
                    event.getEntity().getWorld().spawnEntity(event.getEntity().getLocation(), EntityType.valueOf(this.entities.get(random)));
                }
            }

            addEffect(event.getEntity());

            // settings.play-effect holds two names split on ", ", for example "smoke, flame", each
            // uppercased into an Effect constant; both entries must exist.
            event.getEntity().getWorld().playEffect(event.getEntity().getLocation(), Effect.valueOf(getString("settings.play-effect").split(", ")[0].toUpperCase()), 3);
            event.getEntity().getWorld().playEffect(event.getEntity().getLocation(), Effect.valueOf(getString("settings.play-effect").split(", ")[1].toUpperCase()), 3);
        }

        // Case two: a player damaged the boss; one roll, and minions appear at the player.
        if (event.getEntity().hasMetadata("CustomEntity") && event.getDamager() instanceof Player) {
            if (ThreadLocalRandom.current().nextDouble(0.0, 100.0) <= Double.parseDouble(this.settings[2])) {
                for (int i = 0; i < Integer.parseInt(this.settings[1]); i++) {
                    int random = new Random().nextInt(this.entities.size());
                    event.getDamager().getWorld().spawnEntity(event.getDamager().getLocation(), EntityType.valueOf(this.entities.get(random)));
                }
            }

            addEffect(event.getDamager());

            // Effects play at the boss's position, in the attacking player's world.
            event.getDamager().getWorld().playEffect(event.getEntity().getLocation(), Effect.valueOf(getString("settings.play-effect").split(", ")[0].toUpperCase()), 3);
            event.getDamager().getWorld().playEffect(event.getEntity().getLocation(), Effect.valueOf(getString("settings.play-effect").split(", ")[1].toUpperCase()), 3);
        }
    }

    @EventHandler
    public void onKill(EntityDeathEvent event) {
        if (event.getEntity().hasMetadata("CustomEntity")) {
            // Resets the countdown for the next spawn, and clearing the reference makes onDisable
            // skip its cleanup.
            this.time = getInt("time-update");
            this.wither = null;

            try {
                Bukkit.getOnlinePlayers().forEach(player -> {
                    if (event.getEntity().getKiller() != null) {
                        // The %boss_time% value is the freshly reset countdown, so it shows the
                        // time until the next spawn.
                        getStringList("messages.killed-message").forEach(message -> player.sendMessage(color(message.replace("%username%", event.getEntity().getKiller().getName()).replace("%boss_time%", format(this.time)))));
                    } else {
                        // Without a player killer the name is replaced by the configured
                        // reason-kill text.
                        getStringList("messages.killed-message").forEach(message -> player.sendMessage(color(message.replace("%username%", getString("reason-kill")).replace("%boss_time%", format(this.time)))));
                    }
                });

                // Every item reward is given on each death; getKiller() is null when no player
                // landed the kill.
                this.items.forEach(item -> giveItem(event.getEntity().getKiller(), item.getItemRandomAmount()));
                this.commands.forEach(command -> {
                    if (ThreadLocalRandom.current().nextDouble(0.0, 100.0) <= command.getChance()) {
                        // Each command entry rolls separately; with no player killer,
                        // getKiller().getName() throws a NullPointerException here.
                        execute(replaceList(command.getText(), "%player%", event.getEntity().getKiller().getName()));
                    }
                });
            } catch (Exception exception) {
                // Any exception in the broadcast or reward steps ends the handler silently,
                // skipping the remaining rewards.
                return;
            }
        }
    }

    /**
     * Casts to Player, so callers pass only entities already checked with instanceof Player, as
     * both onHit branches do.
     */
    public void addEffect(Entity entity) {
        if (getStringList("settings.damage-effects") != null) {
            for (String s : getStringList("settings.damage-effects")) {
                // Each entry reads "type:level:seconds"; "speed:2:10" gives amplifier 1 for 200
                // ticks.
                PotionEffectType type = PotionEffectType.getByName(s.split(":")[0].toUpperCase());
                int level = Integer.parseInt(s.split(":")[1]) - 1;
                int duration = Integer.parseInt(s.split(":")[2]) * 20;

                ((Player) entity).addPotionEffect(new PotionEffect(type, duration, level));
            }
        }
    }

    @Override
    public String toString() {
        // Lists are reported by size only, to keep the debug line short.
        return "BossManager{" +
                "time=" + this.time +
                ", location=" + this.location +
                ", wither=" + this.wither +
                ", entities=" + this.entities.size() +
                ", items=" + this.items.size() +
                ", commands=" + this.commands.size() +
                ", settings=" + Arrays.toString(this.settings) +
                '}';
    }
}
