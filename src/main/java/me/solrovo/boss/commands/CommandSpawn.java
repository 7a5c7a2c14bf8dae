/*
 * Subcommand that starts a boss through the manager's respawn only when no wither is tracked.
 * Otherwise it sends the "already-spawned" message, so a second boss is never forced on top of the
 * first.
 */
package me.solrovo.boss.commands;

import java.util.List;

import me.solrovo.boss.BossPlugin;
import me.solrovo.boss.utils.Utils;

import org.bukkit.command.CommandSender;

public class CommandSpawn implements CommandSub
{
    @Override
    public boolean execute(CommandSender sender, String[] args)
    {
        // A null wither is the manager's marker for no boss being alive.
        if (BossPlugin.getBossPlugin().getBossManager().getWither() == null) {
            BossPlugin.getBossPlugin().getBossManager().respawn();
        }

        else Utils.sendMessage(sender, Utils.getMessage("spawn.already-spawned"));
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
        return "spawn";
    }

    @Override
    public List<String> aliases()
    {
        return null;
    }

    @Override
    public String permission()
    {
        return "spawn";
    }

    @Override
    public String description()
    {
        return Utils.getMessage("spawn.usage");
    }

    @Override
    public boolean onlyPlayers()
    {
        return false;
    }
}
