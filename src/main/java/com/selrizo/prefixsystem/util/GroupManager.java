/*
 * Keeps an ordered list of prefix groups read from the config's groups section and picks the group
 * for a player: the first one whose permission the player holds. loadGroups replaces the list
 * wholesale, and it shares its lock with getGroupFor, so a lookup never sees a half-loaded list.
 */
package com.selrizo.prefixsystem.util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class GroupManager {

    public static class Group {
        public final String name;
        public final String permission;
        public final String prefix;
        public final String suffix;
        public final String nameColor;
        public Group(String name, String permission, String prefix, String suffix, String nameColor) {
            this.name = name; this.permission = permission; this.prefix = prefix; this.suffix = suffix; this.nameColor = nameColor;
        }
    }
    /**
     * Order follows the config section's key order, which decides priority when a player holds
     * several group permissions.
     */
    private static final List<Group> groups = new ArrayList<>();

    public static synchronized void loadGroups(FileConfiguration config) {
        groups.clear();
        // A missing groups section leaves the list empty, so every player gets an empty prefix and
        // suffix and the &f name color.
        if (!config.contains("groups")) { return; }
        for (String key : config.getConfigurationSection("groups").getKeys(false)) {
            // permission has no default, so a group without one stores null and matches no player.
            String perm = config.getString("groups." + key + ".permission");
            String pre = config.getString("groups." + key + ".prefix", "");
            String suf = config.getString("groups." + key + ".suffix", "");
            String nameColor = config.getString("groups." + key + ".namecolor", "&f");
            groups.add(new Group(key, perm, pre, suf, nameColor));
        }
    }

    public static synchronized Group getGroupFor(Player p) {
        for (Group g : groups) {
            if (g.permission != null && p.hasPermission(g.permission)) {
                return g;
            }
        }
        // Null means no group matched; callers fall back to their defaults.
        return null;
    }

    public static List<Group> getAllGroups() {
        return new ArrayList<>(groups);
    }
}
