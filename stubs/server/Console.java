// Stand-in server console (stubs/).
package server;

import java.io.*;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.*;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * Enables the plug-in that plugin.yml names, then runs typed lines (see README).
 */
public class Console implements Server, PluginManager, CommandSender {

    private final PrintStream out;
    private final Map<String, OnlinePlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Board board = new Board();

    public static void main(String[] args) throws Exception {
        new Console(new File(args.length > 0 ? args[0] : "target/server"), new PrintStream(System.out, true, StandardCharsets.UTF_8))
                .run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    public Console(File serverFolder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        FileConfiguration description = new FileConfiguration(Console.class.getResourceAsStream("/plugin.yml"));
        description.getConfigurationSection("commands").getKeys(false).forEach(name -> commands.put(name, new PluginCommand()));
        Bukkit.setOnlinePlayers(players.values());
        Bukkit.setScoreboardManager(() -> board);
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(serverFolder, "plugins/" + description.getString("name")), commands);
        plugin.onEnable();
    }

    public void run(BufferedReader in) {
        in.lines().filter(line -> !line.isBlank()).forEach(line -> {
            try {
                handle(line.trim());
            } catch (Exception e) {
                e.printStackTrace(out);
            }
        });
    }

    private void handle(String line) throws ReflectiveOperationException {
        String[] words = line.split("\\s+");
        OnlinePlayer player = words.length > 1 ? players.get(words[1]) : null;
        switch (words[0]) {
            case "join" -> {
                player = new OnlinePlayer(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length)));
                players.put(words[1], player);
                out.println(callEvent(new PlayerJoinEvent(player, words[1] + " joined the game")).getJoinMessage());
            }
            case "perm" -> player.permissions.add(words[2]);
            case "chat" -> {
                AsyncPlayerChatEvent event = callEvent(new AsyncPlayerChatEvent(player, line.split("\\s+", 3)[2]));
                // The typed name fills %1$s, unlike Bukkit, which passes the player's display
                // name. The event also runs on this thread, not asynchronously.
                out.println(String.format(event.getFormat(), words[1], event.getMessage()));
            }
            case "quit" -> {
                out.println(callEvent(new PlayerQuitEvent(player, words[1] + " left the game")).getQuitMessage());
                players.remove(words[1]);
            }
            case "list" -> players.values().forEach(online -> {
                BoardTeam team = board.teams.values().stream().filter(t -> t.entries.contains(online.name)).findFirst().orElse(null);
                out.println(online.name + ": '" + online.playerListName + "', " + (team == null ? "no team"
                        : team.name + " '" + team.prefix + "' '" + team.suffix + "' " + team.color));
            });
            case "as" -> dispatch(player, Arrays.copyOfRange(words, 2, words.length));
            default -> dispatch(this, words);
        }
    }

    private void dispatch(CommandSender sender, String[] words) {
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            // No plugin.yml permission is tested first and the returned boolean is ignored, unlike
            // Bukkit, which can refuse the sender and sends the usage text on false.
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private <E> E callEvent(E event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Only public methods are found, and handlers run in registration order, unlike
                // Bukkit, which also finds non-public handlers and orders them by priority.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
        return event;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void sendMessage(String message) {
        out.println(message);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    @Getter
    @Setter
    @RequiredArgsConstructor
    private class OnlinePlayer implements Player {

        private final String name;
        private final Set<String> permissions;
        private Scoreboard scoreboard;
        private String playerListName;

        @Override
        public boolean hasPermission(String permission) {
            // Only exact names in the typed set count, without the permission defaults or operator
            // status that Bukkit's check applies.
            return permissions.contains(Objects.requireNonNull(permission));
        }

        @Override
        public void sendMessage(String message) {
            out.println("[" + name + "] " + message);
        }
    }

    private static class Board implements Scoreboard {

        private final Map<String, BoardTeam> teams = new LinkedHashMap<>();

        @Override
        public Team getTeam(String name) {
            return teams.get(name);
        }

        @Override
        public Team registerNewTeam(String name) {
            if (teams.putIfAbsent(name, new BoardTeam(name)) != null) {
                throw new IllegalArgumentException(name + " exists already");
            }
            return teams.get(name);
        }
    }

    @Setter
    @RequiredArgsConstructor
    private static class BoardTeam implements Team {

        private final String name;
        private final Set<String> entries = new HashSet<>();
        private String prefix = "";
        private String suffix = "";
        private ChatColor color = ChatColor.RESET;

        @Override
        public Set<String> getEntries() {
            return new HashSet<>(entries);
        }

        @Override
        public void addEntry(String entry) {
            entries.add(entry);
        }

        @Override
        public boolean removeEntry(String entry) {
            return entries.remove(entry);
        }
    }
}
