// Stand-in for PalladiumCore's CommandEvents: REGISTER is fired by the server's Commands with its dispatcher.
package net.threetag.palladiumcore.event;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public interface CommandEvents {
    Event<Register> REGISTER = new Event<>(listeners -> (dispatcher, selection) -> listeners.forEach(l -> l.register(dispatcher, selection)));

    @FunctionalInterface
    interface Register {
        void register(CommandDispatcher<CommandSourceStack> dispatcher, Commands.CommandSelection selection);
    }
}
