/*
 * Registers /scanalien, which needs a level-2 permission check and takes the rest of the input as
 * an alien name. It suggests names from AlienEvoUtil. scan searches the KubeJS globals
 * alienevo_alien_1 to alienevo_alien_300 for a matching name and passes the first matching number
 * to AlienEvoUtil.scanAlien.
 */
package net.belvarel.untapped.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.latvian.mods.kubejs.BuiltinKubeJSPlugin;

import net.belvarel.untapped.util.AlienEvoUtil;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/**
 * /scanalien <alien>: scans the named alien into the running player's watch, as the
 * Merlinisapien skin does.
 */
public class ScanAlienCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // greedyString takes the whole remaining input, so names containing spaces arrive as one
        // argument.
        dispatcher.register(Commands.m_82127_("scanalien").requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("alien", StringArgumentType.greedyString())
                        .suggests(AlienEvoUtil.alienSuggestionProvider)
                        .executes(ScanAlienCommand::scan)));
    }

    private static int scan(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String name = StringArgumentType.getString(context, "alien");
        // Alien ids are the numbers of the "alienevo_alien_<n>" globals, matched by name.
        for (int i = 1; i <= 300; i++) {
            // Numbers without a global give null and are skipped. A number above 300 is never
            // reached.
            Object alien = BuiltinKubeJSPlugin.GLOBAL.get("alienevo_alien_" + i);
            // Square brackets are stripped from the global's text and case is ignored. For
            // example, a global printing "[Ickthyperambuloid]" matches "ickthyperambuloid". The
            // lowest matching number wins.
            if (alien != null && alien.toString().replace("[", "").replace("]", "").equalsIgnoreCase(name)) {
                AlienEvoUtil.scanAlien(context.getSource().m_81375_(), i);
                return 1;
            }
        }
        // No match among the 300 gives an error message and a result of 0.
        context.getSource().m_81352_(Component.m_237113_("Unknown alien: " + name));
        return 0;
    }
}
