package com.selrizo.prefixsystem.listener;

import com.selrizo.prefixsystem.Main;
import com.selrizo.prefixsystem.util.PrefixUtil;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Applies a player's group on join and fills join, quit and chat messages from config templates.
 */
public class PrefixListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        PrefixUtil.updatePlayer(p);
        // Custom Join Message (Platzhalter gleich wie im Chat)
        String joinFormat = Main.getInstance().getConfig().getString("join-format", "");
        // msg is null here, so a %message% placeholder in join-format stays unreplaced.
        e.setJoinMessage(PrefixUtil.format(joinFormat, p, null));
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        // Custom Quit Message (Platzhalter gleich wie im Chat)
        String quitFormat = Main.getInstance().getConfig().getString("quit-format", "§7");
        e.setQuitMessage(PrefixUtil.format(quitFormat, p, null));
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        // chat-format has no default here; if the key is absent, format() receives null.
        String format = Main.getInstance().getConfig().getString("chat-format");
        String rawMessage = e.getMessage(); // Ursprüngliche Nachricht des Spielers
        String processedMessage;
        if (p.hasPermission("prefixsystem.chatcolor")) {
            processedMessage = PrefixUtil.color(rawMessage); // alle Farbcodes erlaubt
        } else {
            // Entferne alle Farb- und Formatcodes und nutze Grau als Standardfarbe
            processedMessage = rawMessage.replaceAll("(?i)&[0-9A-FK-OR]", "§7");
        }
        // '%' im Text maskieren, da setFormat einen Formatstring erwartet
        e.setFormat(PrefixUtil.format(format, p, processedMessage.replace("%", "%%")));
    }
}
