// Bukkit API stand-in (stubs/).
package org.bukkit.scoreboard;

import java.util.Set;

import org.bukkit.ChatColor;

public interface Team {

    void setPrefix(String prefix);

    void setSuffix(String suffix);

    void setColor(ChatColor color);

    // A copy, so entries can be removed while iterating it.
    Set<String> getEntries();

    void addEntry(String entry);

    boolean removeEntry(String entry);
}
