/*
 * Subcommand that removes the living wither boss and restarts the countdown to the next one. When
 * a wither is tracked, it removes each entity tagged "CustomEntity" in that wither's world, clears
 * the tracked wither and reloads the timer from "time-update". It then broadcasts the kill lines
 * to every online player. With no wither, the sender gets the "already-killed" message instead.
 */
package me.solrovo.boss.commands;

import java.util.List;

import me.solrovo.boss.BossPlugin;
import me.solrovo.boss.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;

public class CommandKill implements CommandSub
{
    @Override
    public boolean execute(CommandSender sender, String[] args)
    {
        if (BossPlugin.getBossPlugin().getBossManager().getWither() != null)
        {
            // Everything carrying the metadata tag goes, not only the wither entity itself.
            BossPlugin.getBossPlugin().getBossManager().getWither().getWorld().getWorld().getEntities().stream()
                .filter(x -> x.hasMetadata("CustomEntity"))
                .forEach(Entity::remove);

            BossPlugin.getBossPlugin().getBossManager().setWither(null);
            BossPlugin.getBossPlugin().getBossManager().setTime(Utils.getInt("time-update"));

            // The timer was reset just above, so %boss_time% shows the fresh countdown, and
            // %username% is the sender's name, which may be the console.
            Bukkit.getOnlinePlayers().forEach(player -> Utils.getStringList("messages.killed-message")
                .forEach(message -> player.sendMessage(Utils.color(message.replace("%username%", sender.getName())
                    .replace("%boss_time%", Utils.format(BossPlugin.getBossPlugin().getBossManager().getTime()))))));
        }

        else Utils.sendMessage(sender, Utils.getMessage("kill.already-killed"));
        return true;
    }

    @Override
    public List<String> tab(CommandSender sender, String[] args)
    {
        return null;
    }

    @Override
    public String command()
    {
        return "kill";
    }

    @Override
    public List<String> aliases()
    {
        return null;
    }

    @Override
    public String permission()
    {
        return "kill";
    }

    @Override
    public String description()
    {
        return Utils.getMessage("kill.usage");
    }

    @Override
    public boolean onlyPlayers()
    {
        return false;
    }
}
