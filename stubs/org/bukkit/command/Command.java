// Bukkit API stand-in (stubs/).
package org.bukkit.command;

public class Command {
}
