// Bukkit API stand-in (stubs/).
package org.bukkit.event.player;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import org.bukkit.entity.Player;

/**
 * Extends no Event, unlike Bukkit's.
 */
@Getter
@Setter
@AllArgsConstructor
public class PlayerQuitEvent {

    private final Player player;
    private String quitMessage;
}
