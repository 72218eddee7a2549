// Bukkit API stand-in (stubs/).
package org.bukkit.event.player;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;
import org.bukkit.entity.Player;

@Getter
@RequiredArgsConstructor
public class AsyncPlayerChatEvent {

    private final Player player;
    private final String message;
    /**
     * Any format is accepted here, unlike Bukkit, whose setter test-formats it and throws on a bad
     * one.
     */
    @Setter
    private String format = "<%1$s> %2$s";
}
