/*
 * Registers the mod's items, blocks, status effect, potion, brewing recipe and one idol per
 * constellation, then hooks Fabric server events that keep each player's chart and cycle state in
 * step and drive periodic gameplay work. Static fields build each content object when the class
 * loads, and onInitialize registers them, registering each block before its item form. The
 * end-of-tick handler stores the running server in CurrentServer, which the night-sky override
 * hook reads. It also runs meteor, link, landing, Gemini and constellation-passive work at fixed
 * tick intervals. Server stop nulls that stored server and calls the reset and clear hooks of the
 * meteor and effect helpers.
 */
package com.velmetec;

import com.velmetec.block.FallenStarBlock;
import com.velmetec.block.MeteorAmethystBlock;
import com.velmetec.block.ObservatoryBlock;
import com.velmetec.block.StarBlock;
import com.velmetec.command.VelmeTecCommand;
import com.velmetec.constellation.Constellation;
import com.velmetec.constellation.Constellations;
import com.velmetec.data.ChartHolder;
import com.velmetec.effect.ConstellationEffects;
import com.velmetec.effect.ConstellationHolder;
import com.velmetec.effect.GeminiLink;
import com.velmetec.effect.MeteorAscentEffect;
import com.velmetec.item.AmethystDustItem;
import com.velmetec.item.CelestialHeartItem;
import com.velmetec.item.IdolItem;
import com.velmetec.item.JournalItem;
import com.velmetec.item.MeteorCompassItem;
import com.velmetec.item.MeteorIdolItem;
import com.velmetec.item.TelescopeItem;
import com.velmetec.meteor.MeteorFlight;
import com.velmetec.meteor.MeteorShowers;
import com.velmetec.meteor.StarLinkRenderer;
import com.velmetec.net.ModNetworking;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.registry.FabricBrewingRecipeRegistryBuilder;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1842;
import net.minecraft.class_1847;
import net.minecraft.class_1856;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_4970;
import net.minecraft.class_6880;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VelmeTec implements ModInitializer {
    public static final String MOD_ID = "velmetec";
    /** Build marker, logged at startup to identify the installed build. */
    public static final String BUILD_MARKER = "BUILD-2026-08-07-D";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /** How often to reapply constellation passives, in server ticks. */
    private static final int EFFECT_INTERVAL = 40;

    /**
     * Stacks to one.
     */
    public static final class_1792 TELESCOPE = new TelescopeItem(new class_1792.class_1793()
            .method_7889(1).method_7894(class_1814.field_8903));

    /** The placed star: a non-solid block emitting light level 10. */
    public static final class_2248 PLACED_STAR = new StarBlock(
            class_4970.class_2251.method_9637()
                    .method_9618().method_9634().method_22488()
                    .method_42327()
                    .method_9631(s -> 10)
                    .method_9626(class_2498.field_27198));

    /** Item form of the placed star; always rendered with a glint. */
    public static final class_1792 STAR_FRAGMENT = new class_1747(PLACED_STAR,
            new class_1792.class_1793().method_7894(class_1814.field_8907)) {
        // Returning true for every stack is what gives this item its constant glint.
        @Override public boolean method_7886(class_1799 stack) { return true; }
    };

    public static final class_1792 AMETHYST_DUST =
            new AmethystDustItem(new class_1792.class_1793());

    public static final class_1792 CELESTIAL_HEART =
            new CelestialHeartItem(new class_1792.class_1793()
                    .method_7889(1).method_7894(class_1814.field_8903));

    public static final class_1792 AMETHYST_LENS =
            new class_1792(new class_1792.class_1793());

    /** The Meteor Ascent status effect. */
    public static final class_6880<class_1291> METEOR_ASCENT =
            class_2378.method_47985(class_7923.field_41174,
                    class_2960.method_60655(MOD_ID, "meteor_ascent"),
                    new MeteorAscentEffect());

    /** Potion granting Meteor Ascent for 400 ticks. */
    public static final class_6880<class_1842> METEOR_POTION =
            class_2378.method_47985(class_7923.field_41179,
                    class_2960.method_60655(MOD_ID, "meteor"),
                    new class_1842("meteoric_ascent",
                            new class_1293(METEOR_ASCENT, MeteorAscentEffect.TOTAL_TICKS, 0, true, false, true)));

    public static final class_1792 METEOR_IDOL =
            new MeteorIdolItem(new class_1792.class_1793().method_7894(class_1814.field_8907));

    public static final class_1792 JOURNAL =
            new JournalItem(new class_1792.class_1793().method_7889(1));

    public static final class_1792 METEOR_COMPASS =
            new MeteorCompassItem(new class_1792.class_1793()
                    .method_7889(1).method_7894(class_1814.field_8903));

    /** One idol item per constellation, keyed by constellation id. */
    public static final Map<String, class_1792> IDOLS = new LinkedHashMap<>();

    /**
     * Hardness 3.0 and blast resistance 6.0, needs the right tool to drop anything, and gives
     * light level 9 in every state.
     */
    public static final class_2248 FALLEN_STAR = new FallenStarBlock(
            class_4970.class_2251.method_9637()
                    .method_9629(3.0f, 6.0f)
                    .method_29292()
                    .method_42327()
                    .method_9631(s -> 9)
                    .method_9626(class_2498.field_27197));

    /**
     * Hardness 2.0 and blast resistance 4.0, needs the right tool, and gives a constant light
     * level 6.
     */
    public static final class_2248 METEOR_AMETHYST = new MeteorAmethystBlock(
            class_4970.class_2251.method_9637()
                    .method_9629(2.0f, 4.0f).method_29292().method_42327()
                    .method_9631(s -> 6)
                    .method_9626(class_2498.field_27197));
    public static final class_1792 FALLEN_STAR_ITEM = new class_1747(FALLEN_STAR,
            new class_1792.class_1793().method_7894(class_1814.field_8907)) {
        // Same constant glint as the star fragment, for every stack of the fallen star item.
        @Override public boolean method_7886(class_1799 stack) { return true; }
    };

    /** Observatory: copies the base block's settings; brighter when a lens is fitted. */
    public static final class_2248 OBSERVATORY = new ObservatoryBlock(
            class_4970.class_2251.method_9630(class_2246.field_23261)
                    .method_9632(3.5f)
                    .method_22488()
                    .method_9631(s -> s.method_11654(ObservatoryBlock.LENS) ? 12 : 3)
                    .method_29292());

    /**
     * Counts end-of-tick calls for the passive pass below. It is an instance field that server
     * stop does not reset, so its phase carries over to the next server in the same process.
     */
    private int tickCounter = 0;

    @Override
    public void onInitialize() {
        LOGGER.info("================ Star Charts {} loading ================", BUILD_MARKER);

        registerItem("telescope", TELESCOPE);
        // Block first, then its item under the same registry name.
        class_2378.method_10230(class_7923.field_41175,
                class_2960.method_60655(MOD_ID, "star_fragment"), PLACED_STAR);
        // Only the item is registered here, because the PLACED_STAR block was registered by hand
        // just above under the same name.
        registerItem("star_fragment", STAR_FRAGMENT);
        registerItem("amethyst_dust", AMETHYST_DUST);
        registerItem("celestial_heart", CELESTIAL_HEART);
        registerItem("amethyst_lens", AMETHYST_LENS);
        registerItem("meteor_compass", METEOR_COMPASS);
        registerItem("astrologers_journal", JOURNAL);
        // The three-argument overload registers the glinting FALLEN_STAR_ITEM instead of a plain
        // block item.
        registerBlock("fallen_star", FALLEN_STAR, FALLEN_STAR_ITEM);
        // The two-argument overload builds a default block item with no extra settings.
        registerBlock("meteor_amethyst", METEOR_AMETHYST);
        registerBlock("observatory", OBSERVATORY);
        registerItem("meteor_idol", METEOR_IDOL);
        // Brewing: meteor amethyst turns the base potion into the meteor potion.
        FabricBrewingRecipeRegistryBuilder.BUILD.register(builder ->
                builder.registerPotionRecipe(class_1847.field_8999,
                        class_1856.method_8091(METEOR_AMETHYST), METEOR_POTION));

        // Each constellation gets an idol registered as velmetec:idol_<id>. IDOLS is a
        // LinkedHashMap, so the creative tab below lists the idols in the same order as
        // Constellations.all().
        for (Constellation c : Constellations.all()) {
            class_1792 idol = new IdolItem(
                    new class_1792.class_1793().method_7894(class_1814.field_8907), c.id());
            IDOLS.put(c.id(), idol);
            registerItem("idol_" + c.id(), idol);
        }

        // These listeners run when the tabs are built, so the IDOLS read in the third one sees the
        // map the loop above already filled.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(e -> {
            e.method_45421(TELESCOPE);
            e.method_45421(METEOR_COMPASS);
            e.method_45421(JOURNAL);
            e.method_45421(CELESTIAL_HEART);
            e.method_45421(METEOR_IDOL);
        });
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(e -> {
            e.method_45421(STAR_FRAGMENT);
            e.method_45421(AMETHYST_DUST);
            e.method_45421(AMETHYST_LENS);
        });
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(e -> {
            e.method_45421(OBSERVATORY);
            e.method_45421(FALLEN_STAR);
            e.method_45421(METEOR_AMETHYST);
            IDOLS.values().forEach(e::method_45421);
        });

        // Payload types are registered before the receivers and before any join or respawn handler
        // below sends them.
        ModNetworking.registerPayloads();
        ModNetworking.registerServerReceivers();
        VelmeTecCommand.register();
        // The hook reads the server captured by the tick handler. It gives the empty default
        // before the first tick and after stop. Otherwise it returns the overworld data's override
        // for that day, which is also the empty default when the day has none.
        NightSky.serverOverride = day -> {
            MinecraftServer s = CurrentServer.INSTANCE;
            return s == null ? "" : VelmeTecData.get(s).getOverride(day);
        };

        // Sync cycle state + charts on join (and across dimension changes).
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // A new connection gets cycle state first and then its chart.
            ModNetworking.syncCurrent(handler.method_32311());
            ModNetworking.syncChart(handler.method_32311());
        });
        // Keep charts on death / respawn / dimension change.
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) ->
                ChartHolder.of(newPlayer).copyFrom(ChartHolder.of(oldPlayer)));
        // The chart is copied onto the new entity before the two syncs, so the client receives the
        // carried-over chart and not the new entity's own.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            ChartHolder.of(newPlayer).copyFrom(ChartHolder.of(oldPlayer));
            ModNetworking.syncChart(newPlayer);
            ModNetworking.syncCurrent(newPlayer);
        });
        // A world change keeps the same player object, so this handler only resends the data.
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) -> {
            ModNetworking.syncChart(player);
            ModNetworking.syncCurrent(player);
        });

        // Clear per-server state when the server stops.
        ServerLifecycleEvents.SERVER_STOPPED.register(s -> {
            // Nulled first, so the night-sky hook stops reading the stopped server.
            CurrentServer.INSTANCE = null;
            MeteorFlight.clear();
            MeteorShowers.reset();
            MeteorAscentEffect.reset();
            StarLinkRenderer.reset();
        });
        // CurrentServer is refreshed on every tick, so after a restart it is set again once
        // ticking begins. Showers and link rendering tick every time. Landing checks and Gemini
        // sharing are keyed to the server's own tick count and run every 10 and 20 ticks.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            CurrentServer.INSTANCE = server;
            MeteorShowers.tick(server);
            StarLinkRenderer.tick(server);
            // Clear Meteor Ascent once the player has landed.
            if (server.method_3780() % 10 == 0) {
                for (class_3222 p : server.method_3760().method_14571())
                    MeteorAscentEffect.clearOnLanding(p);
            }
            // Gemini: share effects with linked players.
            if (server.method_3780() % 20 == 0) {
                for (class_3222 p : server.method_3760().method_14571())
                    GeminiLink.shareEffects(p);
            }
            // Passives run once per EFFECT_INTERVAL calls. The counter climbs from 1 to 39 and
            // returns early each time; on the 40th call it resets to 0 and falls through to the
            // loop.
            if (++tickCounter < EFFECT_INTERVAL) return;
            tickCounter = 0;
            for (class_3222 player : server.method_3760().method_14571()) {
                // The cast needs every server player to implement ConstellationHolder. Otherwise
                // it throws ClassCastException and ends the rest of this tick's loop.
                ConstellationHolder holder = (ConstellationHolder) player;
                ConstellationEffects.applyPassives(player,
                        holder.velmetec$getActive(), holder.velmetec$isFull());
            }
        });

        // Orion: arrows shot by a player with Orion active fly faster.
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // Runs for every entity load. The velocity scale is applied when the arrow is first
            // added to the world, and only if its owner is a class_1657.
            if (entity instanceof class_1665 arrow && arrow.method_24921() instanceof class_1657 fired) {
                // The same cast rule holds for any player that owns an arrow.
                ConstellationHolder holder = (ConstellationHolder) fired;
                // Only the id "orion" boosts. Any other id, or null, leaves the arrow unchanged.
                if (!"orion".equals(holder.velmetec$getActive())) return;
                // The saved tag keeps a reload or a change of dimension from boosting it again.
                if (!arrow.method_5780("velmetec.orion_boosted")) return;
                // Full Orion scales velocity by 1.5 and partial Orion by 1.25. For example, an
                // arrow at speed 3.0 becomes 4.5 or 3.75, keeping its direction.
                double boost = holder.velmetec$isFull() ? 1.5 : 1.25;
                arrow.method_18799(arrow.method_18798().method_1021(boost));
            }
        });
    }

    /**
     * Puts the item into the item registry only, under velmetec:<name>.
     */
    private static void registerItem(String name, class_1792 item) {
        class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(MOD_ID, name), item);
    }

    /**
     * Wraps the block in a block item with default settings.
     */
    private static void registerBlock(String name, class_2248 block) {
        registerBlock(name, block, new class_1747(block, new class_1792.class_1793()));
    }

    /**
     * Registers the block and its item under the same velmetec:<name> id in their separate
     * registries, block first.
     */
    private static void registerBlock(String name, class_2248 block, class_1792 item) {
        class_2378.method_10230(class_7923.field_41175,
                class_2960.method_60655(MOD_ID, name), block);
        class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(MOD_ID, name), item);
    }

    /** Holds the running server; null while no server is running. */
    public static final class CurrentServer {
        /**
         * Set at each end of tick and nulled on stop, so readers must handle null, including
         * before the first tick.
         */
        public static MinecraftServer INSTANCE;
        private CurrentServer() {}
    }
}
