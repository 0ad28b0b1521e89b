/*
 * Registers a spawnable edit command that opens the edit screen for the caller and hands it a
 * snapshot of every configured spawn entry, as compiled by Manager.
 */
package net.galsatia.spawnable.commands;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.galsatia.spawnable.init.Manager;
import net.galsatia.spawnable.init.SpawnableScreenRegistry;

public class SpawnableCommand {

    public SpawnableCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("spawnable")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("edit").executes(ctx -> edit(ctx.getSource())))
        );
    }

    public static int edit(CommandSourceStack source) {
        // Returns 0 when the m_230897_ check fails; otherwise the screen opens with one argument,
        // which the serializer in SpawnableScreenRegistry.EDIT reads as a Tag at index 0.
        if (!source.m_230897_()) return 0;
        SpawnableScreenRegistry.EDIT.open(source.m_230896_(), new Object[]{Manager.compileData()});
        return 1;
    }
}
