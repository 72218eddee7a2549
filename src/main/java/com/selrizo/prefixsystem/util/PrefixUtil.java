/*
 * Turns a player's group into visible text. updatePlayer puts the player on a per-player
 * scoreboard team carrying the prefix, suffix and name color, and sets the tab-list name. format
 * fills the %prefix%, %suffix%, %name% and %message% placeholders in a template. Both resolve the
 * group through GroupManager, fall back to an empty prefix and suffix and &f when none matches,
 * and then convert & codes to section signs.
 */
package com.selrizo.prefixsystem.util;

import com.selrizo.prefixsystem.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class PrefixUtil {

    public static void updatePlayer(Player player) {
        GroupManager.Group g = GroupManager.getGroupFor(player);
        String prefix = g != null ? g.prefix : "";
        String suffix = g != null ? g.suffix : "";
        String nameColorCode = g != null ? g.nameColor : "&f";
        ChatColor nameColor = ChatColor.WHITE;
        // Strips & and reads the first character, so "&c" maps to red. An empty code throws and
        // leaves white.
        try { nameColor = ChatColor.getByChar(nameColorCode.replace("&", "").charAt(0)); } catch (Exception ignored) {}

        Scoreboard board = Main.getScoreboard();
        // One team per player, named prefix_ plus the player name, is reused on later calls
        // instead of being registered again.
        Team team = board.getTeam("prefix_" + player.getName());
        if (team == null) {
            team = board.registerNewTeam("prefix_" + player.getName());
        }
        team.setPrefix(color(prefix));
        team.setSuffix(color(suffix));
        // Workaround: nutze scoreboard team color API
        try { team.setColor(nameColor); } catch (NoSuchMethodError ignored) {}
        // Clearing the entries before adding keeps the player as the team's only member.
        team.getEntries().forEach(team::removeEntry);
        team.addEntry(player.getName());

        for (Player online : Bukkit.getOnlinePlayers()) {
            online.setScoreboard(board);
        }
        String tabFormat = Main.getInstance().getConfig().getString("tablist-format", "%prefix%%name%%suffix%");
        String tabName = tabFormat
                .replace("%prefix%", prefix)
                .replace("%suffix%", suffix)
                .replace("%name%", nameColorCode + player.getName());
        player.setPlayerListName(color(tabName));
    }

    public static String format(String format, Player player, String msg) {
        GroupManager.Group g = GroupManager.getGroupFor(player);
        String prefix = g != null ? g.prefix : "";
        String suffix = g != null ? g.suffix : "";
        String nameColor = g != null ? g.nameColor : "&f";

        String result = format
                .replace("%prefix%", prefix)
                .replace("%suffix%", suffix)
                .replace("%name%", nameColor + player.getName());
        if (msg != null) {
            result = result.replace("%message%", msg);
        }
        return color(result);
    }

    public static String color(String msg) {
        return msg.replace("&", "§");
    }
}
