/*
 * Registers /forcedetransform, which needs a level-2 permission check, with an optional time
 * argument of zero or more. Both forms pass the command source's player and a time to
 * AlienEvoUtil.forceDetransform. A plain call passes 0.
 */
package net.belvarel.untapped.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.belvarel.untapped.util.AlienEvoUtil;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

/**
 * /forcedetransform [time]: ends the running player's transformation; a time above 2 counts as a
 * timeout.
 */
public class ForceDetransformCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("forcedetransform").requires(source -> source.m_6761_(2))
                .executes(context -> {
                    // With no argument the time is 0, which per the class comment is not a
                    // timeout.
                    AlienEvoUtil.forceDetransform(context.getSource().m_81375_(), 0);
                    return 1;
                })
                .then(Commands.m_82129_("time", IntegerArgumentType.integer(0))
                        .executes(context -> {
                            // integer(0) has Brigadier reject negative times before this runs.
                            AlienEvoUtil.forceDetransform(context.getSource().m_81375_(), IntegerArgumentType.getInteger(context, "time"));
                            return 1;
                        })));
    }
}
