/*
 * Enables the plugin: it writes the default config when none exists, loads groups from it, caches
 * the main scoreboard, then registers the command executor and the event listener.
 */
package com.selrizo.prefixsystem;

import com.selrizo.prefixsystem.commands.MainCommand;
import com.selrizo.prefixsystem.listener.PrefixListener;
import com.selrizo.prefixsystem.util.GroupManager;

import lombok.Getter;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class Main extends JavaPlugin {

    private static Scoreboard scoreboard;

    @Getter
    private static Main instance;

    @Override
    public void onEnable() {
        instance = this;
        saveDefaultConfig();

        // Gruppen aus config laden
        GroupManager.loadGroups(getConfig());

        // This is cached before the listener is registered because join handling builds each
        // player's team on this board. The getter returns null until onEnable has run.
        scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

        // Command-Register
        getCommand("prefixsystem").setExecutor(new MainCommand());

        // Listener
        getServer().getPluginManager().registerEvents(new PrefixListener(), this);

        this.getLogger().info("PrefixSuffixManager aktiviert.");
    }

    // Methode, um Scoreboard global bereitzustellen.
    public static Scoreboard getScoreboard() {
        return scoreboard;
    }
}
