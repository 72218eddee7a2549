package com.selrizo.prefixsystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import server.Console;

// Each job typed into the stand-in server console, which loads the plug-in from plugin.yml.
class PrefixSystemTest {

    /**
     * Expected list line for a player who holds prefixsystem.group.admin, in the layout the
     * console's list command prints.
     */
    private static final String STEVE = "Steve: '§c[Admin] §cSteve', prefix_Steve '§c[Admin] ' '' RED\n";

    @TempDir
    File server;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Console console;

    // Starts the server on first use.
    private String type(String... lines) throws Exception {
        // The console is built lazily, so a test can set it to null and get a fresh start over the
        // same folder.
        if (console == null) {
            console = new Console(server, new PrintStream(out, true, StandardCharsets.UTF_8));
        }
        // Cleared first, so the result holds only this call's output.
        out.reset();
        console.run(new BufferedReader(new StringReader(String.join("\n", lines))));
        return out.toString(StandardCharsets.UTF_8);
    }

    private Path config() {
        return server.toPath().resolve("plugins/PrefixSystem/config.yml");
    }

    @Test
    void startWritesBundledConfigOnlyWhenMissing() throws Exception {
        // With no lines, this call only starts the server and enables the plug-in.
        type();
        assertTrue(Files.exists(config()));
        // guest has no permission: it matches no player, and the next group still applies.
        Files.writeString(config(), "groups:\n  guest:\n    prefix: x\n  mod:\n    permission: mod\n    prefix: '&9[Mod] '\n");
        // The next type() enables the plug-in again, and it now reads the rewritten file. Bob's
        // join message prints as the leading empty line.
        console = null;
        assertEquals("\nBob: '§9[Mod] §fBob', prefix_Bob '§9[Mod] ' '' WHITE\n", type("join Bob mod", "list"));
    }

    @Test
    void joinGivesFirstGroupInConfigOrderOrNone() throws Exception {
        assertEquals("§8[§a+§8] §c[Admin] §cSteve §7joined.\n§8[§a+§8] §fAlex §7joined.\n" + STEVE
                + "Alex: '§fAlex', prefix_Alex '' '' WHITE\n",
                type("join Steve prefixsystem.group.vip prefixsystem.group.admin", "join Alex", "list"));
    }

    @Test
    void quit() throws Exception {
        type("join Steve prefixsystem.group.admin");
        assertEquals("§8[§c-§8] §c[Admin] §cSteve §7left.\n", type("quit Steve"));
    }

    @Test
    void chatKeepsColorCodesOnlyWithPermission() throws Exception {
        type("join Steve prefixsystem.group.admin prefixsystem.chatcolor", "join Alex");
        // The 100% checks that a percent sign in a message survives the console's String.format.
        assertEquals("§c[Admin] §cSteve§7: §f§chi 100%\n§fAlex§7: §f§7hi §7x\n", type("chat Steve &chi 100%", "chat Alex &chi &Lx"));
    }

    @Test
    void usage() throws Exception {
        assertEquals("§aUsage: /prefixsystem <about|reload|update>\n", type("prefixsystem"));
    }

    @Test
    void aboutAndOtherArgumentsGetNoReply() throws Exception {
        assertEquals("§7\n§ePrefixSystem\n§7Version: §e2.0.0\n§7Author: §eExampleDev\n§7\n", type("prefixsystem about", "prefixsystem foo"));
    }

    @Test
    void reloadReplacesGroupsAndReappliesThem() throws Exception {
        type("join Steve prefixsystem.group.admin");
        // An empty namecolor leaves WHITE; Steve holds both groups, and the first in the file wins.
        Files.writeString(config(), "groups:\n  owner:\n    permission: prefixsystem.group.admin\n    prefix: '&4[Owner] '\n    namecolor: ''\n"
                + "  guest:\n    permission: prefixsystem.group.admin\n");
        String reply = type("prefixsystem reload", "list");
        // Checking only the start and the end leaves the Time value unchecked.
        assertTrue(reply.startsWith("§aPrefixPlugin reloaded!\n§7Groups loaded:\n §8- §fowner §7(Permission: prefixsystem.group.admin)\n"
                + " §8- §fguest §7(Permission: prefixsystem.group.admin)\n§7Time: "));
        assertTrue(reply.endsWith("Steve: '§4[Owner] Steve', prefix_Steve '§4[Owner] ' '' WHITE\n"));
    }

    @Test
    void updateReappliesChangedPermissionsTwice() throws Exception {
        type("join Steve");
        // perm only adds the permission. The first update must apply it, and the second must give
        // the same reply without failing on the team that already exists.
        assertEquals("§aPlayer groups updated.\n".repeat(2) + STEVE, type("perm Steve prefixsystem.group.admin", "prefixsystem update", "prefixsystem update", "list"));
    }

    @Test
    void reloadAndUpdateRefuseWithoutPermission() throws Exception {
        type("join Alex");
        // as runs the command with Alex as sender. His empty permission set refuses both commands,
        // and his replies carry the [Alex] tag.
        assertEquals("[Alex] §cYou don't have the permission for this.\n".repeat(2), type("as Alex prefixsystem reload", "as Alex prefixsystem update"));
    }
}
