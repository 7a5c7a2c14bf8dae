/*
 * Contract every subcommand fills: how it runs and tab-completes, its name, aliases, permission
 * key, usage text and player-only flag.
 */
package me.solrovo.boss.commands;

import java.util.List;

import org.bukkit.command.CommandSender;

public interface CommandSub
{
    boolean execute(CommandSender sender, String[] args);

    List<String> tab(CommandSender sender, String[] args);

    String command( );

    List<String> aliases( );

    String permission( );

    String description( );

    boolean onlyPlayers( );
}
