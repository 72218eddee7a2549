// Bukkit API stand-in (stubs/).
package org.bukkit.scoreboard;

public interface ScoreboardManager {

    Scoreboard getMainScoreboard();
}
