/*
 * Handles /prefixsystem, choosing a subcommand case-insensitively from the first argument. reload
 * rereads the config, rebuilds the groups and reapplies them to every online player; update only
 * reapplies them; about prints plugin details. reload and update each check their own permission.
 * No arguments prints usage, and any other first argument sends nothing.
 */
package com.selrizo.prefixsystem.commands;

import com.selrizo.prefixsystem.Main;
import com.selrizo.prefixsystem.util.GroupManager;
import com.selrizo.prefixsystem.util.PrefixUtil;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MainCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (args.length == 0) {
            sender.sendMessage("§aUsage: /prefixsystem <about|reload|update>");
        } else {
            if (args[0].equalsIgnoreCase("reload")) {
                if (sender.hasPermission("prefixsystem.reload")) {
                    // Timing starts before the reload, so the reported milliseconds cover the
                    // config read, the group rebuild and every player update.
                    long start = System.currentTimeMillis();
                    Main.getInstance().reloadConfig();
                    // Groups must be rebuilt after reloadConfig, or they would still reflect the
                    // old file. loadGroups clears the list before refilling it.
                    GroupManager.loadGroups(Main.getInstance().getConfig());
                    sender.sendMessage("§aPrefixPlugin reloaded!");
                    // Erweiterte Gruppenanzeige
                    sender.sendMessage("§7Groups loaded:");
                    // Groups are listed in config order, which is also the order getGroupFor
                    // checks them, so the first matching entry wins.
                    for (GroupManager.Group g : GroupManager.getAllGroups()) {
                        sender.sendMessage(" §8- §f" + g.name + " §7(Permission: " + g.permission + ")");
                    }
                    // Spieler synchronisieren
                    for (Player player : Bukkit.getOnlinePlayers()) {
                        PrefixUtil.updatePlayer(player);
                    }
                    sender.sendMessage("§7Time: " + (System.currentTimeMillis() - start) + "ms");
                } else {
                    sender.sendMessage("§cYou don't have the permission for this.");
                }
            } else if (args[0].equalsIgnoreCase("update")) {
                if (sender.hasPermission("prefixsystem.update")) {
                    for (Player player : Bukkit.getOnlinePlayers()) {
                        PrefixUtil.updatePlayer(player);
                    }
                    sender.sendMessage("§aPlayer groups updated.");
                } else {
                    sender.sendMessage("§cYou don't have the permission for this.");
                }
            } else if (args[0].equalsIgnoreCase("about")) {
                sender.sendMessage("§7");
                sender.sendMessage("§ePrefixSystem");
                sender.sendMessage("§7Version: §e2.0.0");
                sender.sendMessage("§7Author: §eExampleDev");
                sender.sendMessage("§7");
            }
        }
        // Every branch returns true, so Bukkit never prints the command's usage text itself.
        return true;
    }
}
