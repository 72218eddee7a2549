// Bukkit API stand-in (stubs/).
package org.bukkit;

import java.util.Collection;

import lombok.Getter;
import lombok.Setter;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

    /**
     * These are plain static fields set by the console, unlike Bukkit, whose getters ask the
     * running server.
     */
    @Getter
    @Setter
    private static Collection<? extends Player> onlinePlayers;
    @Getter
    @Setter
    private static ScoreboardManager scoreboardManager;
}
