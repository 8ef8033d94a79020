/*
 * Sets up the client at startup. It points NightSky at the night state the server sends, hooks the
 * constellation renderer to the end of world rendering, assigns render layers, registers the
 * telescope hand model and the meteor compass angle predicate, and installs receivers for server
 * packets. Each receiver reads its payload and then does screen or state work inside
 * client.execute. ClientNightState is cleared on disconnect, so night data from one server does
 * not carry into the next.
 */
package com.velmetec.client;

import com.velmetec.NightSky;
import com.velmetec.VelmeTec;
import com.velmetec.client.render.MeteorAnglePredicate;
import com.velmetec.client.render.TelescopeModels;
import com.velmetec.client.screen.JournalScreen;
import com.velmetec.client.screen.StarChartScreen;
import com.velmetec.data.ChartHolder;
import com.velmetec.net.ModNetworking;
import com.velmetec.sky.ConstellationSkyRenderer;
import com.velmetec.sky.SkyMath;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_124;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5272;

@Environment(EnvType.CLIENT)
public class VelmeTecClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Let NightSky read the night state synced from the server.
        NightSky.clientOverride = ClientNightState::get;

        // Sky overlay drawing is attached to the end of each world render pass.
        WorldRenderEvents.END.register(ConstellationSkyRenderer::renderWorld);

        // Both blocks are mapped to the same class_1921 layer rather than the default one.
        BlockRenderLayerMap.INSTANCE.putBlock(VelmeTec.OBSERVATORY, class_1921.method_23583());
        BlockRenderLayerMap.INSTANCE.putBlock(VelmeTec.PLACED_STAR, class_1921.method_23583());

        // Register the telescope's in-hand model for loading.
        ModelLoadingPlugin.register(ctx ->
                ctx.addModels(TelescopeModels.IN_HAND));
        // Meteor compass needle angle.
        class_5272.method_27879(VelmeTec.METEOR_COMPASS,
                class_2960.method_60656("angle"), new MeteorAnglePredicate());

        // Clearing here keeps stored nights from one session out of the next connection.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> ClientNightState.clear());

        // Opens the star chart with the hand, observatory and open-to values from the packet; the
        // screen is created inside execute.
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.OPEN_CHART, (payload, ctx) -> {
            var client = ctx.client();
            var hand = payload.hand();
            var observatory = payload.observatory();
            var openTo = payload.openTo();
            client.execute(() -> client.method_1507(new StarChartScreen(hand, observatory, openTo)));
        });

        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.OPEN_JOURNAL, (payload, ctx) ->
                ctx.client().execute(() -> ctx.client().method_1507(new JournalScreen())));

        // Diagnostics: print the client's view of tonight's sky.
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.DIAG, (payload, ctx) ->
                ctx.client().execute(() -> {
                    var mc = ctx.client();
                    // Skips output when no world or player is loaded, such as while a connection
                    // is closing.
                    if (mc.field_1687 == null || mc.field_1724 == null) return;
                    long day = NightSky.dayOf(mc.field_1687);
                    var tonight = NightSky.tonight(mc.field_1687);
                    // Time of day is reduced modulo 24000, one full day cycle, so 30000 prints as
                    // 6000, and floorMod keeps negative values in range.
                    mc.field_1724.method_7353(class_2561.method_43470("[client] day=" + day
                            + " time=" + Math.floorMod(mc.field_1687.method_8532(), 24000L)
                            + " tonight=" + (tonight == null ? "none" : tonight.name())
                            + " vis=" + String.format("%.2f",
                                NightSky.visibility(mc.field_1687, 0f))
                            + " azimuth=" + String.format("%.1f",
                                SkyMath.nightAzimuth(mc.field_1687))
                            ).method_27692(class_124.field_1054), false);
                }));

        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SYNC_CHART, (payload, ctx) -> {
            var client = ctx.client();
            var nbt = payload.nbt();
            client.execute(() -> {
                // A null NBT or a missing local player leaves the chart untouched.
                if (client.field_1724 == null || nbt == null) return;
                ChartHolder.of(client.field_1724).readNbt(nbt);
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SYNC_NIGHT, (payload, ctx) -> {
            var client = ctx.client();
            long day = payload.day();
            String id = payload.id();
            boolean shower = payload.shower();
            client.execute(() -> {
                // The id and the shower flag are stored under the same day key, which NightSky
                // reads through the override set at startup.
                ClientNightState.put(day, id);
                ClientNightState.setShower(day, shower);
            });
        });
    }
}
