// Stand-in for Minecraft's CommandManager (class_2170): a server's command dispatcher with vanilla /time set and the mods' commands.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    /**
     * Reads a bare whole tick count; the game's time argument also takes d, s and t units.
     */
    private static final ArgumentType<Integer> TICKS = reader -> {
        int start = reader.getCursor();
        int ticks = reader.readInt();
        if (ticks < 0) {
            reader.setCursor(start);
            throw new CommandSyntaxException(new LiteralMessage("Tick count must not be less than 0, found " + ticks),
                    reader.getString(), start);
        }
        return ticks;
    };
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /** Registers vanilla's /time set, then lets mods register theirs (Fabric fires its callback here). */
    public class_2170(class_5364 environment, class_7157 registryAccess) {
        // Only /time set with a tick count is registered; the game's /time also has add, query and
        // the day, noon, night and midnight presets.
        dispatcher.register(method_9247("time").requires(src -> src.method_9259(2))
                .then(method_9247("set").then(method_9244("time", TICKS)
                        .executes(ctx -> setTime(ctx.getSource(), ctx.getArgument("time", Integer.class))))));
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, registryAccess, environment);
    }

    private static int setTime(class_2168 source, int time) {
        for (class_3218 world : source.method_9211().method_3738()) {
            world.method_29199(time);
        }
        source.method_9226(() -> class_2561.method_43470("Set the time to " + time), true);
        return (int) (source.method_9225().method_8532() % 24000L);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<class_2168> method_9235() {
        return dispatcher;
    }

    /** Runs a typed line (a leading '/' is dropped); a failure is told to the source as an error. */
    public void method_44252(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command"));
        }
    }

    public enum class_5364 {
        field_25419, // ALL
        field_25420, // DEDICATED
        field_25421 // INTEGRATED
    }
}
