/*
 * Routes the first argument of the boss command to a registered subcommand, matched by name or
 * alias in any case, and passes on the remaining arguments to run or complete it. Before a
 * subcommand runs, its permission is checked, and then the player-only rule. A missing or unknown
 * subcommand sends back every description instead.
 */
package me.solrovo.boss.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import me.solrovo.boss.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

public class CommandManager implements TabExecutor
{
    /**
     * Registration order sets the order of the usage lines and decides which subcommand wins when
     * a name or alias is shared.
     */
    private final List<CommandSub> commands = new ArrayList<>();

    public void register(CommandSub command)
    {
        commands.add(command);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        CommandSub sub = (args.length == 0) ? null : find(args[0]);

        if (sub == null)
            commands.forEach(x -> Utils.sendMessage(sender, x.description()));
        else if (!sender.hasPermission("boss." + sub.permission()))
            Utils.sendMessage(sender, Utils.getMessage("no-permission"));
        else if (sub.onlyPlayers() && !(sender instanceof Player))
            Utils.sendMessage(sender, Utils.getMessage("only-players"));
        else
            return sub.execute(sender, Arrays.copyOfRange(args, 1, args.length));
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args)
    {
        if (args.length == 1)
            return commands.stream().map(CommandSub::command).filter(x -> x.startsWith(args[0].toLowerCase())).collect(Collectors.toList());

        CommandSub sub = find(args[0]);
        // An unknown first word gives null, which Bukkit treats as its default player-name
        // completion.
        return (sub == null) ? null : sub.tab(sender, Arrays.copyOfRange(args, 1, args.length));
    }

    private CommandSub find(String name)
    {
        for (CommandSub sub : commands)
            if (sub.command().equalsIgnoreCase(name) || (sub.aliases() != null && sub.aliases().stream().anyMatch(name::equalsIgnoreCase)))
                return sub;
        return null;
    }
}
