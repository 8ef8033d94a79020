/*
 * Defines seven custom play payloads: five sent from server to client and two from client to
 * server, each a record with a packet codec and an id in the mod's namespace. registerPayloads
 * must run before any of them is sent. registerServerReceivers installs the two client handlers,
 * which move their work onto the server thread and re-check every condition against ChartHolder
 * data and Constellations before changing anything. After each change the handlers push the full
 * chart back with syncChart. syncCurrent and the broadcast helpers tell clients the day, override
 * and shower state, reading NightSky, MeteorShowers and VelmeTecData.
 */
package com.velmetec.net;

import com.velmetec.ModAdvancements;
import com.velmetec.NightSky;
import com.velmetec.VelmeTec;
import com.velmetec.VelmeTecData;
import com.velmetec.block.ObservatoryBlock;
import com.velmetec.constellation.Constellation;
import com.velmetec.constellation.Constellations;
import com.velmetec.constellation.Star;
import com.velmetec.constellation.StarTier;
import com.velmetec.data.ChartData;
import com.velmetec.data.ChartHolder;
import com.velmetec.item.TelescopeItem;
import com.velmetec.meteor.MeteorShowers;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

/**
 * Payload definitions, handlers and broadcast helpers.
 *
 * <p>Charting a star is server-authoritative: the server re-checks the journal,
 * the night's conditions (observatory, or weather, open sky and tonight's
 * constellation) and the cost before the chart data changes, and only then syncs.
 */
public final class ModNetworking {

    /** Server → client: open a chart screen. */
    public record OpenChartPayload(class_1268 hand, boolean observatory, String openTo) implements class_8710 {
        /**
         * Builds the codec from write and the buffer constructor; both must handle the fields in
         * the same order: hand, observatory, openTo.
         */
        public static final class_9139<class_2540, OpenChartPayload> CODEC =
                class_8710.method_56484(OpenChartPayload::write, OpenChartPayload::new);

        private OpenChartPayload(class_2540 buf) {
            // openTo is read only if bytes remain, so a buffer that ends after the boolean decodes
            // to an empty string. write always sends it.
            this(buf.method_10818(class_1268.class),
                    buf.readBoolean(),
                    buf.isReadable() ? buf.method_19772() : "");
        }

        private void write(class_2540 buf) {
            buf.method_10817(hand);
            buf.method_52964(observatory);
            buf.method_10814(openTo);
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return OPEN_CHART;
        }
    }

    /** Server → client: open the journal. */
    public record OpenJournalPayload() implements class_8710 {
        public static final class_9139<class_2540, OpenJournalPayload> CODEC =
                class_9139.method_56431(new OpenJournalPayload());

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return OPEN_JOURNAL;
        }
    }

    /** Server → client: the player's chart NBT (sync after every change). */
    public record SyncChartPayload(class_2487 nbt) implements class_8710 {
        public static final class_9139<class_2540, SyncChartPayload> CODEC =
                class_8710.method_56484(SyncChartPayload::write, SyncChartPayload::new);

        private SyncChartPayload(class_2540 buf) {
            this(buf.method_10798());
        }

        private void write(class_2540 buf) {
            buf.method_10794(nbt);
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return SYNC_CHART;
        }
    }

    /** Server → client: ask the client for its diagnostics. */
    public record DiagPayload() implements class_8710 {
        public static final class_9139<class_2540, DiagPayload> CODEC =
                class_9139.method_56431(new DiagPayload());

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return DIAG;
        }
    }

    /** Server → client: the current day, tonight's override and whether a meteor shower is on. */
    public record SyncNightPayload(long day, String id, boolean shower) implements class_8710 {
        public static final class_9139<class_2540, SyncNightPayload> CODEC =
                class_8710.method_56484(SyncNightPayload::write, SyncNightPayload::new);

        private SyncNightPayload(class_2540 buf) {
            // Reads in write's order: the day as a long, the id with a length limit of 64, then
            // the shower flag.
            this(buf.readLong(), buf.method_10800(64), buf.readBoolean());
        }

        private void write(class_2540 buf) {
            buf.method_52974(day);
            buf.method_10814(id);
            buf.method_52964(shower);
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return SYNC_NIGHT;
        }
    }

    /** Client → server: chart the named star. */
    public record ChartStarPayload(class_1268 hand, String constellationId, String starId) implements class_8710 {
        public static final class_9139<class_2540, ChartStarPayload> CODEC =
                class_8710.method_56484(ChartStarPayload::write, ChartStarPayload::new);

        private ChartStarPayload(class_2540 buf) {
            // Both ids are read with a limit of 64, and the hand is read as an enum of class_1268.
            this(buf.method_10818(class_1268.class),
                    buf.method_10800(64), buf.method_10800(64));
        }

        private void write(class_2540 buf) {
            buf.method_10817(hand);
            buf.method_10814(constellationId);
            buf.method_10814(starId);
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return CHART_STAR;
        }
    }

    /** Client → server: set the active constellation (an empty id clears it). */
    public record SetActivePayload(class_1268 hand, String constellationId) implements class_8710 {
        public static final class_9139<class_2540, SetActivePayload> CODEC =
                class_8710.method_56484(SetActivePayload::write, SetActivePayload::new);

        private SetActivePayload(class_2540 buf) {
            this(buf.method_10818(class_1268.class), buf.method_10800(64));
        }

        private void write(class_2540 buf) {
            buf.method_10817(hand);
            buf.method_10814(constellationId);
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return SET_ACTIVE;
        }
    }

    /**
     * Each id lives in the mod's namespace through id(); registerPayloads pairs it with its
     * record's codec and direction.
     */
    public static final class_8710.class_9154<OpenChartPayload> OPEN_CHART = id("open_chart");
    public static final class_8710.class_9154<OpenJournalPayload> OPEN_JOURNAL = id("open_journal");
    public static final class_8710.class_9154<SyncChartPayload> SYNC_CHART = id("sync_chart");
    public static final class_8710.class_9154<DiagPayload> DIAG = id("diag");
    public static final class_8710.class_9154<SyncNightPayload> SYNC_NIGHT = id("sync_night");
    public static final class_8710.class_9154<ChartStarPayload> CHART_STAR = id("chart_star");
    public static final class_8710.class_9154<SetActivePayload> SET_ACTIVE = id("set_active");
    /**
     * Horizontal radius of the observatory search. The vertical reach is fixed at 3 in
     * nearObservatory.
     */
    private static final int OBSERVATORY_RANGE = 6;

    private ModNetworking() {
    }

    private static <T extends class_8710> class_8710.class_9154<T> id(String path) {
        return new class_8710.class_9154<>(class_2960.method_60655(VelmeTec.MOD_ID, path));
    }

    /** Registers all payload types. Call from common init. */
    public static void registerPayloads() {
        // A payload can only be sent in the direction it is registered for: the first five here
        // are server to client, the last two client to server.
        PayloadTypeRegistry.playS2C().register(OPEN_CHART, OpenChartPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(OPEN_JOURNAL, OpenJournalPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SYNC_CHART, SyncChartPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(DIAG, DiagPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SYNC_NIGHT, SyncNightPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CHART_STAR, ChartStarPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SET_ACTIVE, SetActivePayload.CODEC);
    }

    /** Registers server-side receivers. Call from common init. */
    public static void registerServerReceivers() {
        ServerPlayNetworking.registerGlobalReceiver(CHART_STAR, (payload, context) -> {
            MinecraftServer server = context.server();
            class_3222 player = context.player();
            String constellationId = payload.constellationId();
            String starId = payload.starId();
            // The payload fields are taken out first and the work is queued with server.execute,
            // so chart and world state are touched on the server thread.
            server.execute(() -> {
                ChartData chart = ChartHolder.of(player);
                Constellation c = Constellations.get(constellationId);
                // Unknown constellation or star ids are dropped without a message.
                if (c == null) return;
                Star star = c.star(starId);
                if (star == null) return;
                // Checking for an already charted star before the cost means a repeated request
                // never charges twice.
                if (chart.isCharted(constellationId, starId)) return;
                if (!chart.isDiscovered(constellationId)) {
                    warn(player, "message.velmetec.not_discovered");
                    return;
                }
                // canWorkOn sends its own warning when it fails, so nothing more is sent here.
                if (!canWorkOn(player, constellationId)) return;
                // Payment comes after every other check, so a refused request never takes items.
                if (!payCost(player, star.tier())) {
                    player.method_7353(class_2561.method_43469("message.velmetec.cannot_afford",
                            star.tier().costLabel()).method_27692(class_124.field_1061), true);
                    return;
                }
                // The star is charted before the sync and the progress checks, so both see the
                // updated chart.
                chart.chartStar(constellationId, starId);
                syncChart(player);
                ModAdvancements.onChart(player, c);
                // satisfying timbre scales with progress
                if (chart.isComplete(c)) {
                    player.method_37908().method_8396(null, player.method_24515(),
                            class_3417.field_14703, class_3419.field_15248, 0.6f, 1.4f);
                    player.method_7353(class_2561.method_43469("message.velmetec.completed", c.name())
                            .method_27692(class_124.field_1075), false);
                } else if (chart.chartedCount(constellationId) == c.halfway()) {
                    player.method_37908().method_8396(null, player.method_24515(),
                            class_3417.field_14891, class_3419.field_15248, 0.6f, 1.2f);
                    player.method_7353(class_2561.method_43469("message.velmetec.half_complete", c.name())
                            .method_27692(class_124.field_1075), false);
                } else {
                    player.method_37908().method_8396(null, player.method_24515(),
                            class_3417.field_26980, class_3419.field_15248, 0.7f, 1.2f);
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(SET_ACTIVE, (payload, context) -> {
            MinecraftServer server = context.server();
            class_3222 player = context.player();
            String constellationId = payload.constellationId();
            server.execute(() -> {
                ChartData chart = ChartHolder.of(player);
                // An empty id clears the active constellation without the journal or sky checks
                // that setting one needs.
                if (constellationId.isEmpty()) {
                    chart.setActive("");
                    syncChart(player);
                    return;
                }
                Constellation c = Constellations.get(constellationId);
                // Only a known constellation for which isPartial holds may be made active. Any
                // other id is ignored without a message.
                if (c == null || !chart.isPartial(c)) return;
                // Same gate as charting: journal, then observatory or weather, sky and tonight.
                if (!canWorkOn(player, constellationId)) return;
                chart.setActive(constellationId);
                syncChart(player);
                player.method_37908().method_8396(null, player.method_24515(),
                        class_3417.field_15119, class_3419.field_15248, 0.7f, 1.5f);
                // a little starlight flourish around the player
                if (player.method_37908() instanceof class_3218 sw) {
                    // Spawned at the player's position raised by 1.0: 40 particles spread 0.5,
                    // 0.8, 0.5 at speed 0.08, then 20 in a slightly tighter box at 0.05.
                    sw.method_14199(class_2398.field_11249, player.method_23317(), player.method_23318() + 1.0,
                            player.method_23321(), 40, 0.5, 0.8, 0.5, 0.08);
                    sw.method_14199(class_2398.field_11245, player.method_23317(), player.method_23318() + 1.0,
                            player.method_23321(), 20, 0.4, 0.7, 0.4, 0.05);
                }
            });
        });
    }

    /** Asks a player's client for its diagnostics. */
    public static void requestClientDiag(class_3222 player) {
        ServerPlayNetworking.send(player, new DiagPayload());
    }

    /** Server-side check: does the player carry a journal? */
    public static boolean hasJournal(class_3222 player) {
        // Counts matching stacks across every inventory slot; any total above zero counts as
        // carrying a journal.
        return count(player.method_31548(), VelmeTec.JOURNAL) > 0;
    }

    /**
     * The server gate for any chart work on a constellation: a journal carried,
     * and either a lensed observatory nearby, or no rain, a view of the sky and
     * the constellation being tonight's.
     */
    private static boolean canWorkOn(class_3222 player, String constellationId) {
        // Checks run in order: journal, observatory, rain, sky, tonight. The first failure warns
        // and returns false. A lensed observatory within range skips the rain, sky and tonight
        // checks.
        if (!hasJournal(player)) {
            warn(player, "message.velmetec.need_journal");
            return false;
        }
        if (nearObservatory(player)) return true;
        var world = player.method_37908();
        if (world.method_8419()) {
            warn(player, "message.velmetec.bad_weather");
            return false;
        }
        if (!TelescopeItem.canSeeStars(world, player)) {
            warn(player, "message.velmetec.need_sky");
            return false;
        }
        Constellation tonight = NightSky.tonight(world);
        // A null tonight also fails, and the message then shows "?" in place of a name.
        if (tonight == null || !tonight.id().equals(constellationId)) {
            player.method_7353(class_2561.method_43469("message.velmetec.not_tonight",
                    tonight == null ? "?" : tonight.name()).method_27692(class_124.field_1061), true);
            return false;
        }
        return true;
    }

    private static boolean nearObservatory(class_3222 player) {
        class_2338 origin = player.method_24515();
        // Scans every block in the box from origin minus (6, 3, 6) to origin plus (6, 3, 6): 13 ×
        // 7 × 13 = 1183 positions, stopping at the first observatory block whose LENS property is
        // true.
        for (class_2338 pos : class_2338.method_10097(origin.method_10069(-OBSERVATORY_RANGE, -3, -OBSERVATORY_RANGE),
                origin.method_10069(OBSERVATORY_RANGE, 3, OBSERVATORY_RANGE))) {
            var state = player.method_37908().method_8320(pos);
            if (state.method_26204() instanceof ObservatoryBlock
                    && state.method_11654(ObservatoryBlock.LENS)) {
                return true;
            }
        }
        return false;
    }

    private static void warn(class_3222 player, String key) {
        // The true flag shows the warning on the action bar rather than in chat.
        player.method_7353(class_2561.method_43471(key).method_27692(class_124.field_1061), true);
    }

    /** Broadcasts a tonight-override change to every player. */
    public static void broadcastOverride(MinecraftServer server, long day, String constellationId) {
        broadcastNight(server);
    }

    /** Re-broadcasts the night state to every player. */
    public static void broadcastNight(MinecraftServer server) {
        // Each online player gets syncCurrent, which reads the day from that player's own world.
        for (class_3222 player : server.method_3760().method_14571()) {
            syncCurrent(player);
        }
    }

    /** Sends the player's chart data to their client. */
    public static void syncChart(class_3222 player) {
        // Sends the whole chart written by writeNbt on every call, not only what changed.
        ServerPlayNetworking.send(player, new SyncChartPayload(ChartHolder.of(player).writeNbt()));
    }

    /** Sends the current night + override to a player. */
    public static void syncCurrent(class_3222 player) {
        MinecraftServer server = player.method_5682();
        // Without a server there is nothing to read the shower or override from, so nothing is
        // sent.
        if (server == null) return;
        long day = NightSky.dayOf(player.method_37908());
        // The shower flag is read for the world given by method_30002, while the day comes from
        // the player's own world.
        boolean shower = MeteorShowers.isShowerNight(server, server.method_30002());
        ServerPlayNetworking.send(player,
                new SyncNightPayload(day, VelmeTecData.get(server).getOverride(day), shower));
    }

    /** Removes the cost from inventory if affordable; returns whether paid. */
    private static boolean payCost(class_3222 player, StarTier tier) {
        class_1661 inv = player.method_31548();
        // Tiers flagged netherStar are paid in class_1802.field_8137, and all other tiers in
        // STAR_FRAGMENT.
        class_1792 currency = tier.netherStar ? class_1802.field_8137 : VelmeTec.STAR_FRAGMENT;
        // The total across all slots is checked first, so remove is never asked for more than
        // exists. For example, a cost of 5 with stacks of 3 and 4 passes and removes 3, then 2.
        if (count(inv, currency) < tier.cost) return false;
        remove(inv, currency, tier.cost);
        return true;
    }

    /**
     * Sums the counts of matching stacks over every slot index; with no matches the total is 0.
     */
    public static int count(class_1661 inv, class_1792 item) {
        int total = 0;
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 s = inv.method_5438(i);
            if (s.method_31574(item)) total += s.method_7947();
        }
        return total;
    }

    private static void remove(class_1661 inv, class_1792 item, int amount) {
        // Walks slots in index order and stops once amount reaches 0, shrinking each matching
        // stack by at most its own count.
        for (int i = 0; i < inv.method_5439() && amount > 0; i++) {
            class_1799 s = inv.method_5438(i);
            if (s.method_31574(item)) {
                int take = Math.min(amount, s.method_7947());
                s.method_7934(take);
                amount -= take;
            }
        }
    }
}
