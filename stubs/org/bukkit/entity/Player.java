// Bukkit API stand-in (stubs/).
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Far fewer methods than Bukkit's.
 */
public interface Player extends CommandSender {

    String getName();

    void setScoreboard(Scoreboard scoreboard);

    void setPlayerListName(String name);
}
