// Stand-in for Minecraft's Entity (class_1297): position, velocity, rotation, UUID and world; a simple physics tick
// (move by velocity, land on non-air blocks, gravity and drag), fire ticks, fall distance, command tags, raycast and NBT.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private class_1937 world;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private class_243 velocity = new class_243(0, 0, 0);
    private float yaw;
    private float pitch;
    private boolean onGround;
    private boolean sprinting;
    private boolean sneaking;
    private class_5529 removalReason;
    private int fireTicks;
    private final Set<String> commandTags = new HashSet<>();
    public boolean field_6037;
    public float field_6017;
    public int field_6012;
    protected float width = 0.6f;
    protected float height = 1.8f;
    /** Stand-in: the last tick's movement, used for travel statistics. */
    protected double lastDx;
    protected double lastDz;

    public enum class_5529 { field_26998, field_26999, field_27000, field_27001, field_27002 }

    public class_1297(class_1937 world) {
        this.world = world;
    }

    void setWorld(class_1937 world) {
        this.world = world;
    }

    public class_1937 method_37908() { return world; }

    public MinecraftServer method_5682() { return world.method_8503(); }

    public UUID method_5667() { return uuid; }

    public void method_5826(UUID uuid) { this.uuid = uuid; }

    public boolean method_5780(String tag) { return commandTags.add(tag); }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public class_243 method_19538() { return new class_243(x, y, z); }

    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public class_243 method_18798() { return velocity; }

    public void method_18799(class_243 velocity) { this.velocity = velocity; }

    public void method_18800(double x, double y, double z) { this.velocity = new class_243(x, y, z); }

    public float method_36454() { return yaw; }

    public float method_36455() { return pitch; }

    public void method_36456(float yaw) { this.yaw = yaw; }

    public void method_36457(float pitch) { this.pitch = pitch; }

    public float method_5751() { return height * 0.85f; }

    /**
     * tickDelta is ignored: the eye position comes from the current position, where the game
     * interpolates from the previous tick's.
     */
    public class_243 method_5836(float tickDelta) { return new class_243(x, y + method_5751(), z); }

    public class_243 method_5828(float tickDelta) {
        double f = pitch * Math.PI / 180.0;
        double g = -yaw * Math.PI / 180.0;
        return new class_243(Math.sin(g) * Math.cos(f), -Math.sin(f), Math.cos(g) * Math.cos(f));
    }

    /**
     * Unlike the game's raycast, includeFluids is ignored and the ray samples every 0.02 blocks,
     * stopping at the first block that is not air, water included, and treating it as a full cube
     * rather than its outline shape.
     */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        class_243 start = method_5836(tickDelta);
        class_243 dir = method_5828(tickDelta);
        class_2338 last = null;
        for (double d = 0; d <= maxDistance; d += 0.02) {
            class_243 p = start.method_1019(dir.method_1021(d));
            class_2338 pos = class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350);
            if (pos.equals(last)) continue;
            if (!world.method_8320(pos).method_26215()) {
                class_2350 side = last == null ? facing(-dir.field_1352, -dir.field_1351, -dir.field_1350)
                        : facing(last.method_10263() - pos.method_10263(), last.method_10264() - pos.method_10264(),
                        last.method_10260() - pos.method_10260());
                return new class_3965(p, side, pos, false);
            }
            last = pos;
        }
        class_243 end = start.method_1019(dir.method_1021(maxDistance));
        return class_3965.method_17778(end, facing(-dir.field_1352, -dir.field_1351, -dir.field_1350),
                class_2338.method_49637(end.field_1352, end.field_1351, end.field_1350));
    }

    private static class_2350 facing(double dx, double dy, double dz) {
        double ax = Math.abs(dx), ay = Math.abs(dy), az = Math.abs(dz);
        if (ay >= ax && ay >= az) return dy > 0 ? class_2350.field_11036 : class_2350.field_11033;
        if (ax >= az) return dx > 0 ? class_2350.field_11034 : class_2350.field_11039;
        return dz > 0 ? class_2350.field_11035 : class_2350.field_11043;
    }

    public boolean method_24828() { return onGround; }

    public void method_24830(boolean onGround) { this.onGround = onGround; }

    public boolean method_5624() { return sprinting; }

    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }

    public boolean method_5715() { return sneaking; }

    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }

    public int method_20802() { return fireTicks; }

    public void method_20803(int fireTicks) { this.fireTicks = fireTicks; }

    public boolean method_5809() { return fireTicks > 0; }

    public boolean method_5805() { return removalReason == null; }

    public boolean method_31481() { return removalReason != null; }

    public void method_5650(class_5529 reason) {
        if (removalReason == null) removalReason = reason;
        world.removeEntity(this);
    }

    public void method_31472() { method_5650(class_5529.field_26999); }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5707(class_243 pos) { return method_5649(pos.field_1352, pos.field_1351, pos.field_1350); }

    public class_3419 method_5634() { return class_3419.field_15254; }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.method_43128(null, x, y, z, sound, method_5634(), volume, pitch);
    }

    public class_8109 method_48923() { return world.method_48963(); }

    public boolean method_5732() { return true; }

    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    public boolean method_5643(class_1282 source, float amount) { return false; }

    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) { return false; }

    protected int method_5691() { return 0; }

    public class_2168 method_5671() {
        return new class_2168(method_5682(), world instanceof class_3218 sw ? sw : null, this, method_5691());
    }

    /**
     * The game's base entity tick only runs the base tick; here every entity also moves by its
     * velocity under gravity.
     */
    public void method_5773() {
        method_5670();
        move();
    }

    public void method_5670() {
        field_6012++;
        if (fireTicks > 0) {
            if (fireTicks % 20 == 0) method_5643(method_48923().method_48813(), 1.0f);
            fireTicks--;
        }
    }

    /** Stand-in: downward acceleration per tick. */
    protected double gravity() { return 0.04; }

    /**
     * Unlike the game, nothing collides sideways or upward: the entity passes through blocks and
     * lands only when it is falling and the block just under its new feet position is not air,
     * fluids included.
     */
    private void move() {
        double nx = x + velocity.field_1352, ny = y + velocity.field_1351, nz = z + velocity.field_1350;
        boolean landed = false;
        if (velocity.field_1351 <= 0 && gravity() > 0) {
            class_2338 below = class_2338.method_49637(nx, ny - 1.0E-6, nz);
            if (!world.method_8320(below).method_26215()) {
                ny = below.method_10264() + 1;
                landed = true;
            }
        }
        lastDx = nx - x;
        lastDz = nz - z;
        if (ny < y) field_6017 += (float) (y - ny);
        x = nx;
        y = ny;
        z = nz;
        onGround = landed;
        if (landed && field_6017 > 0) {
            method_5747(field_6017, 1.0f, method_48923().method_48827());
            field_6017 = 0;
        }
        double friction = landed ? 0.546 : 0.91;
        velocity = new class_243(velocity.field_1352 * friction,
                landed ? 0 : (velocity.field_1351 - gravity()) * 0.98, velocity.field_1350 * friction);
    }

    /**
     * Rotation is saved as separate Yaw and Pitch floats and the UUID as a string, unlike the
     * game's Rotation list and int-array UUID, so the two formats differ.
     */
    public class_2487 method_5647(class_2487 nbt) {
        nbt.method_10566("Pos", doubles(x, y, z));
        nbt.method_10566("Motion", doubles(velocity.field_1352, velocity.field_1351, velocity.field_1350));
        nbt.method_10548("Yaw", yaw);
        nbt.method_10548("Pitch", pitch);
        nbt.method_10548("FallDistance", field_6017);
        nbt.method_10569("Fire", fireTicks);
        nbt.method_10556("OnGround", onGround);
        nbt.method_10582("UUID", uuid.toString());
        method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        class_2499 pos = nbt.method_10554("Pos", 6);
        if (pos.size() == 3) method_5814(d(pos, 0), d(pos, 1), d(pos, 2));
        class_2499 motion = nbt.method_10554("Motion", 6);
        if (motion.size() == 3) method_18800(d(motion, 0), d(motion, 1), d(motion, 2));
        yaw = nbt.method_10583("Yaw");
        pitch = nbt.method_10583("Pitch");
        field_6017 = nbt.method_10583("FallDistance");
        fireTicks = nbt.method_10550("Fire");
        onGround = nbt.method_10577("OnGround");
        if (nbt.method_10545("UUID")) uuid = UUID.fromString(nbt.method_10558("UUID"));
        method_5749(nbt);
    }

    private static double d(class_2499 list, int i) {
        return ((class_2514) list.get(i)).method_10697();
    }

    private static class_2499 doubles(double... values) {
        class_2499 list = new class_2499();
        for (double v : values) list.add(class_2489.method_23241(v));
        return list;
    }

    protected abstract void method_5652(class_2487 nbt);

    protected abstract void method_5749(class_2487 nbt);
}
