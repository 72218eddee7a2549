// Bukkit API stand-in (stubs/).
package org.bukkit.command;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PluginCommand extends Command {

    private CommandExecutor executor;
}
