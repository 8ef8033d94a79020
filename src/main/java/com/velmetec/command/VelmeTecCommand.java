/*
 * Registers the /velmetec admin command tree when the command registration event fires, and every
 * branch sits behind one permission check at level 2. Each branch reads or changes shared mod
 * state, such as the night sky, meteor shower data or one player's chart, and then calls
 * ModNetworking to push the change to clients. The night state is broadcast to everyone, while a
 * chart is synced to its own player. The chart and half branches share the chart helper. Report,
 * feedback and unknown format the replies, and unknown also returns the 0 result for a bad
 * constellation id.
 */
package com.velmetec.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.velmetec.NightSky;
import com.velmetec.VelmeTec;
import com.velmetec.VelmeTecData;
import com.velmetec.constellation.Constellation;
import com.velmetec.constellation.Constellations;
import com.velmetec.constellation.Star;
import com.velmetec.data.ChartData;
import com.velmetec.data.ChartHolder;
import com.velmetec.meteor.MeteorShowers;
import com.velmetec.net.ModNetworking;
import com.velmetec.sky.SkyMath;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;

/**
 * Admin controls for the mod (ops, level 2).
 */
public final class VelmeTecCommand {
    private VelmeTecCommand() {}

    /**
     * Tab completion for the constellation argument, offering the id of every constellation.
     * Constellations.all() is read on each suggestion request, so the list always matches what it
     * currently returns.
     */
    private static final SuggestionProvider<class_2168> CONSTELLATIONS =
            (ctx, builder) -> class_2172.method_9265(
                    Constellations.all().stream().map(Constellation::id).toList(), builder);

    /**
     * Adds a listener to the registration event instead of registering directly, so the tree is
     * rebuilt whenever the dispatcher is set up. Each call adds another listener.
     */
    public static void register() {
        // The requires filter is set on the root literal, so every subcommand below inherits the
        // level-2 check.
        CommandRegistrationCallback.EVENT.register((dispatcher, access, env) ->
                dispatcher.register(class_2170.method_9247("velmetec")
                        .requires(src -> src.method_9259(2))

                        // e.g. /velmetec diag: prints build, recipe, block tag and sky diagnostics
                        .then(class_2170.method_9247("diag").executes(ctx -> {
                            var src = ctx.getSource();
                            var server = src.method_9211();
                            // The build marker is printed first so the caller can tell which build
                            // is running on the server.
                            feedback(src, "build: " + VelmeTec.BUILD_MARKER);
                            // recipes: checks that each of these recipes is loaded
                            String[] probe = {"amethyst_from_meteor", "fragments_from_fallen_star",
                                    "telescope", "astrologers_journal", "idol_orion", "observatory"};
                            // Each probe id is looked up through this manager, and the Optional it
                            // returns decides loaded or missing.
                            var rm = server.method_3772();
                            StringBuilder loaded = new StringBuilder();
                            // Counts the probes that were found; it is compared with probe.length
                            // to choose OK or FAIL.
                            int ok = 0;
                            // Each probe is looked up in the velmetec namespace. "+" marks a
                            // loaded recipe and "-" a missing one, so two missing out of six
                            // prints "recipes 4/6" as a FAIL line.
                            for (String rid : probe) {
                                boolean has = rm.method_8130(class_2960.method_60655(VelmeTec.MOD_ID, rid)).isPresent();
                                if (has) ok++;
                                loaded.append(has ? "+" : "-").append(rid).append(" ");
                            }
                            // trim drops the trailing space left by the last append.
                            report(src, "recipes " + ok + "/" + probe.length,
                                    ok == probe.length, loaded.toString().trim());
                            // block tags: the meteor block's mining tags
                            boolean pick = VelmeTec.METEOR_AMETHYST.method_9564()
                                    .method_26164(class_3481.field_33715);
                            // Both tags must hold for an OK line, but the detail prints each flag
                            // anyway. For example, pickaxe_mineable=true needs_iron_tool=false
                            // gives a FAIL line.
                            boolean iron = VelmeTec.METEOR_AMETHYST.method_9564()
                                    .method_26164(class_3481.field_33718);
                            report(src, "block tags", pick && iron,
                                    "pickaxe_mineable=" + pick + " needs_iron_tool=" + iron);
                            // state: why the sky is or is not showing anything
                            boolean shower = MeteorShowers.isShowerNight(server, server.method_30002());
                            long day = NightSky.dayOf(src.method_9225());
                            // floorMod folds the world time into 0..23999 and keeps it
                            // non-negative, so -1000 maps to 23000.
                            long tod = Math.floorMod(src.method_9225().method_8532(), 24000L);
                            // The visibility value drives both the sky verdict and the /time hint;
                            // 0 or below means nothing is drawn.
                            float vis = NightSky.visibility(src.method_9225(), 0f);
                            // Printed with one decimal, on its own line ahead of the sky verdict.
                            feedback(src, "azimuth " + String.format("%.1f", SkyMath
                                    .nightAzimuth(src.method_9225())));
                            // asks the connected client for its own diagnostics
                            try { ModNetworking.requestClientDiag(src.method_9207()); } catch (Exception ignore) {}
                            // The client request just above is wrapped in a try, so a console run,
                            // where getting the player throws, still reaches this verdict. Both
                            // conditions are needed: showerNight=true with starVisibility=0.00
                            // still prints FAIL.
                            report(src, "sky", shower && vis > 0f,
                                    "day=" + day + " time=" + tod
                                    + " showerNight=" + shower
                                    + " starVisibility=" + String.format("%.2f", vis));
                            // The two hints are independent, so both print when the sky is dark
                            // and no shower is set.
                            if (vis <= 0f) feedback(src, "  -> nothing renders in the sky at this time. Try /time set 16000.");
                            if (!shower) feedback(src, "  -> run /velmetec shower for the streaks.");
                            // This runs even when every check passes, so diag also resends the
                            // night state to clients.
                            ModNetworking.broadcastNight(server);   // resend the night state to clients
                            // Always returns 1, so FAIL lines never turn into a command failure.
                            return 1;
                        }))
                        // e.g. /velmetec info: a quick read-out of what the sky is doing
                        .then(class_2170.method_9247("info").executes(ctx -> {
                            var src = ctx.getSource();
                            long day = NightSky.dayOf(src.method_9225());
                            // tonight can be null, which is printed as none.
                            Constellation tonight = NightSky.tonight(src.method_9225());
                            VelmeTecData d = VelmeTecData.get(src.method_9211());
                            feedback(src, "Day " + day
                                    + "  |  tonight: " + (tonight == null ? "none" : tonight.name())
                                    + "  |  next shower: day " + d.getNextShowerDay()
                                    + "  |  meteors on the ground: " + d.meteorCount());
                            return 1;
                        }))
                        // e.g. /velmetec shower: tonight becomes a meteor shower
                        .then(class_2170.method_9247("shower").executes(ctx -> {
                            // The broadcast right after the change means connected clients receive
                            // the new night state.
                            MeteorShowers.forceShowerTonight(ctx.getSource().method_9211());
                            ModNetworking.broadcastNight(ctx.getSource().method_9211());
                            feedback(ctx.getSource(), "Tonight is now a meteor shower. Set the time to night to see it.");
                            return 1;
                        }))
                        // e.g. /velmetec meteor: drop a meteor near the caller
                        .then(class_2170.method_9247("meteor").executes(ctx -> {
                            // method_9207 requires a player source; from the console it throws
                            // before any meteor is placed.
                            var player = ctx.getSource().method_9207();
                            // Given the player's world and block position, forceSpawn reports
                            // whether it found a landing site.
                            boolean placed = MeteorShowers.forceSpawn(
                                    (class_3218) player.method_37908(),
                                    player.method_24515());
                            feedback(ctx.getSource(), placed
                                    ? "Meteor incoming. Look up."
                                    : "No clear landing site nearby. Move away from anything built.");
                            // Returns 0 when no site was found, so the command result shows it did
                            // not succeed.
                            return placed ? 1 : 0;
                        }))
                        // e.g. /velmetec tonight orion: that constellation now rises tonight
                        .then(class_2170.method_9247("tonight")
                                .then(class_2170.method_9244("constellation", StringArgumentType.word())
                                        .suggests(CONSTELLATIONS)
                                        .executes(ctx -> {
                                            // word() takes one unquoted token, which fits ids such
                                            // as canis_major.
                                            String id = StringArgumentType.getString(ctx, "constellation");
                                            // The id is checked before any state changes, so an
                                            // unknown id leaves the data untouched and returns 0.
                                            if (Constellations.get(id) == null) return unknown(ctx.getSource(), id);
                                            // The override is stored against the current day
                                            // number, so it applies to tonight only.
                                            long day = NightSky.dayOf(ctx.getSource().method_9225());
                                            VelmeTecData.get(ctx.getSource().method_9211()).setOverride(day, id);
                                            ModNetworking.broadcastNight(ctx.getSource().method_9211());
                                            feedback(ctx.getSource(), Constellations.get(id).name() + " now rises tonight.");
                                            return 1;
                                        })))
                        // e.g. /velmetec discover orion: marks it discovered, nothing more
                        .then(class_2170.method_9247("discover")
                                .then(class_2170.method_9244("constellation", StringArgumentType.word())
                                        .suggests(CONSTELLATIONS)
                                        .executes(ctx -> {
                                            String id = StringArgumentType.getString(ctx, "constellation");
                                            if (Constellations.get(id) == null) return unknown(ctx.getSource(), id);
                                            var player = ctx.getSource().method_9207();
                                            // Sets only the discovered flag. No stars are charted
                                            // and the active constellation stays as it was, unlike
                                            // the chart branch.
                                            ChartHolder.of(player).discover(id);
                                            // Every chart change in this class is followed by
                                            // syncChart so the player's client copy matches the
                                            // server.
                                            ModNetworking.syncChart(player);
                                            feedback(ctx.getSource(), "Discovered " + Constellations.get(id).name() + ".");
                                            return 1;
                                        })))
                        // e.g. /velmetec discoverall: the whole sky known at once
                        .then(class_2170.method_9247("discoverall").executes(ctx -> {
                            var player = ctx.getSource().method_9207();
                            var data = ChartHolder.of(player);
                            // Discovers every constellation but charts no stars and leaves the
                            // active one unchanged.
                            Constellations.all().forEach(c -> data.discover(c.id()));
                            ModNetworking.syncChart(player);
                            // The number shown comes from Constellations.count(), not from the
                            // loop.
                            feedback(ctx.getSource(), "Discovered all " + Constellations.count() + ".");
                            return 1;
                        }))
                        // e.g. /velmetec half orion: discovered, half its stars charted, and attuned
                        .then(class_2170.method_9247("half")
                                .then(class_2170.method_9244("constellation", StringArgumentType.word())
                                        .suggests(CONSTELLATIONS)
                                        .executes(ctx -> chart(ctx.getSource(), StringArgumentType.getString(ctx, "constellation"), true))))
                        // e.g. /velmetec chart orion: fully charted and attuned
                        .then(class_2170.method_9247("chart")
                                .then(class_2170.method_9244("constellation", StringArgumentType.word())
                                        .suggests(CONSTELLATIONS)
                                        .executes(ctx -> chart(ctx.getSource(), StringArgumentType.getString(ctx, "constellation"), false))))
                        // e.g. /velmetec reset: start the chart over
                        .then(class_2170.method_9247("reset").executes(ctx -> {
                            var player = ctx.getSource().method_9207();
                            // Resets by copying a new ChartData into the object held for this
                            // player, and then syncs it.
                            ChartHolder.of(player).copyFrom(new ChartData());
                            ModNetworking.syncChart(player);
                            feedback(ctx.getSource(), "Chart data wiped.");
                            return 1;
                        }))));
    }

    /** halfOnly: charts the stars in order, skipping nether-star tier ones, up to the halfway count. */
    private static int chart(class_2168 src, String id, boolean halfOnly) {
        Constellation c = Constellations.get(id);
        // The id is checked before the player lookup, so a console run with a bad id gets the id
        // error.
        if (c == null) return unknown(src, id);
        class_3222 player;
        // method_9207 throws when the source is not a player; the throw becomes an error message
        // and a 0 result.
        try {
            player = src.method_9207();
        } catch (Exception e) {
            src.method_9213(class_2561.method_43470("This one needs to be run by a player."));
            return 0;
        }
        ChartData data = ChartHolder.of(player);
        // Discovery comes first in both modes, so this path always leaves the constellation
        // discovered.
        data.discover(id);
        if (halfOnly) {
            // done counts only the stars actually charted, so skipped nether-star stars do not use
            // up the target. For example, with target 3 and stars A, B (nether star), C, D, the
            // stars A, C and D are charted.
            int target = c.halfway();
            int done = 0;
            for (Star s : c.stars()) {
                // Tested before the tier skip, so the loop stops as soon as the target is reached.
                if (done >= target) break;
                if (s.tier().netherStar) continue;
                data.chartStar(id, s.id());
                done++;
            }
        } else {
            // Full mode charts every star, including nether-star tier ones.
            for (Star s : c.stars()) data.chartStar(id, s.id());
        }
        // Attunement follows charting in both modes.
        data.setActive(id);
        ModNetworking.syncChart(player);
        feedback(src, (halfOnly ? "Half charted and attuned to " : "Fully charted and attuned to ") + c.name() + ".");
        return 1;
    }

    /** A pass/fail line for the diagnostic. */
    private static void report(class_2168 src, String label, boolean good, String detail) {
        // Both the prefix and the formatting follow good. The two prefixes are padded to the same
        // width so the labels line up.
        src.method_9226(() -> class_2561.method_43470((good ? "[OK]   " : "[FAIL] ") + label + ": " + detail)
                .method_27692(good ? class_124.field_1060 : class_124.field_1061), false);
    }

    /**
     * Sends the error and returns 0, so callers can return this directly as the command result.
     */
    private static int unknown(class_2168 src, String id) {
        src.method_9213(class_2561.method_43470("No constellation called '" + id + "'."));
        return 0;
    }

    private static void feedback(class_2168 src, String message) {
        // All plain feedback uses one fixed formatting, unlike report.
        src.method_9226(() -> class_2561.method_43470(message).method_27692(class_124.field_1076), false);
    }
}
