// Stand-in for Minecraft's MinecraftClient (class_310): the one in-process client with its world, player, screen, task queue and frame.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.server.MinecraftServer;

import org.joml.Matrix4f;

public class class_310 implements Executor {
    /** The scaled GUI size screens are opened with (a 1280x720 window at GUI scale 3). */
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;

    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    private final class_1092 bakedModelManager = new class_1092();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private MinecraftServer server;
    private class_634 networkHandler;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public MinecraftServer method_1576() {
        return server;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_1092 method_1554() {
        return bakedModelManager;
    }

    /** reloadResources: loads the models again (item models and those named by model loading plugins). */
    public void method_1521() {
        bakedModelManager.reload();
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /**
     * Stand-in: takes the player's own state from the server (as the game syncs it), runs the queued tasks, then the
     * random block display ticks around the player, as the client thread does each tick.
     */
    public void tick() {
        if (server != null && field_1724 != null) {
            class_3222 player = server.method_3760().method_14602(field_1724.method_5667());
            if (player != null) field_1724.syncFrom(player);
        }
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
        if (field_1687 != null && field_1724 != null) {
            class_2338 at = field_1724.method_24515();
            field_1687.method_2941(at.method_10263(), at.method_10264(), at.method_10260());
        }
    }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) {
            field_1755.method_25432();
        }
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    /** Stand-in: joins the in-process server with this world and player. */
    public void join(MinecraftServer server, class_638 world, class_746 player) {
        this.server = server;
        this.networkHandler = new class_634();
        this.field_1687 = world;
        this.field_1724 = player;
    }

    /** disconnect: fires the disconnect event, then drops the screen, world, player and server. */
    public void method_18099() {
        if (networkHandler != null) {
            ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(networkHandler, this);
        }
        method_1507(null);
        networkHandler = null;
        field_1687 = null;
        field_1724 = null;
        server = null;
    }

    /**
     * Stand-in for one rendered frame: with a world, fires WorldRenderEvents.END seen from the player's eyes; then
     * renders the current screen. Returns the screen's draw context (null when no screen is open).
     */
    public class_332 frame(float tickDelta, int mouseX, int mouseY) {
        if (field_1687 != null && field_1724 != null) {
            class_638 world = field_1687;
            class_4587 matrices = new class_4587();
            class_9779 counter = ignoreFreeze -> tickDelta;
            Matrix4f position = new Matrix4f().rotationXYZ(field_1724.method_36455() * (float) (Math.PI / 180.0),
                    field_1724.method_36454() * (float) (Math.PI / 180.0) + (float) Math.PI, 0f);
            Matrix4f projection = new Matrix4f().perspective((float) Math.toRadians(70.0), (float) GUI_WIDTH / GUI_HEIGHT, 0.05f, 1024f);
            WorldRenderEvents.END.invoker().onEnd(new WorldRenderContext() {
                @Override
                public class_638 world() {
                    return world;
                }

                @Override
                public class_4587 matrixStack() {
                    return matrices;
                }

                @Override
                public class_9779 tickCounter() {
                    return counter;
                }

                @Override
                public Matrix4f positionMatrix() {
                    return position;
                }

                @Override
                public Matrix4f projectionMatrix() {
                    return projection;
                }
            });
        }
        if (field_1755 == null) {
            return null;
        }
        class_332 context = new class_332(this);
        field_1755.method_25394(context, mouseX, mouseY, tickDelta);
        return context;
    }
}
