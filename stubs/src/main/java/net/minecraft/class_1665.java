// Stand-in for Minecraft's PersistentProjectileEntity (class_1665): an arrow in flight: owner, the stack it was shot
// from, pickup permission; flies with gravity and drag, damages the first living entity it reaches, sticks in blocks.
package net.minecraft;

import java.util.UUID;

public abstract class class_1665 extends class_1297 {
    public enum class_1666 { field_7522, field_7520, field_7521 }

    public class_1665.class_1666 field_7572 = class_1666.field_7522;
    private UUID ownerUuid;
    private class_1297 owner;
    private class_1799 stack = class_1799.field_8037;
    private double damage = 2.0;
    private boolean inGround;

    protected class_1665(class_1937 world) {
        super(world);
        width = 0.5f;
        height = 0.5f;
    }

    protected class_1665(class_1937 world, class_1309 owner, class_1799 stack, class_1799 shotFrom) {
        this(world);
        method_5814(owner.method_23317(), owner.method_23318() + owner.method_5751() - 0.1, owner.method_23321());
        this.stack = stack.method_7972();
        if (this.stack.method_57381(class_9334.field_49642) != null) field_7572 = class_1666.field_7521;
        method_7432(owner);
    }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
        this.ownerUuid = owner == null ? null : owner.method_5667();
        if (owner instanceof class_1657 && field_7572 == class_1666.field_7522) field_7572 = class_1666.field_7520;
    }

    public class_1297 method_24921() {
        if (owner == null && ownerUuid != null) owner = method_37908().method_18470(ownerUuid);
        return owner;
    }

    public boolean isInGround() { return inGround; }

    @Override
    public void method_5773() {
        method_5670();
        if (inGround) return;
        class_243 from = method_19538();
        class_243 velocity = method_18798();
        class_243 to = from.method_1019(velocity);
        class_238 path = new class_238(Math.min(from.field_1352, to.field_1352), Math.min(from.field_1351, to.field_1351),
                Math.min(from.field_1350, to.field_1350), Math.max(from.field_1352, to.field_1352),
                Math.max(from.field_1351, to.field_1351), Math.max(from.field_1350, to.field_1350)).method_1014(0.3);
        // Unlike the game's raycast, any living entity in this widened box counts as hit, and the
        // arrow is removed even when the damage is refused, where the game bounces it back.
        for (class_1309 target : method_37908().method_8390(class_1309.class, path,
                e -> e != method_24921() && e.method_5805())) {
            // The game also adds a random bonus for critical arrows; this stub has none.
            int amount = (int) Math.ceil(Math.min(velocity.method_1033() * damage, Integer.MAX_VALUE));
            target.method_5643(method_48923().method_48803(this, method_24921()), amount);
            method_31472();
            return;
        }
        double length = velocity.method_1033();
        // Any non-air block stops the arrow here, whatever its collision shape, unlike the game.
        for (double t = 0; length > 0 && t <= 1.0; t += 0.1 / length) {
            class_243 p = from.method_1019(velocity.method_1021(t));
            if (!method_37908().method_8320(class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350)).method_26215()) {
                method_5814(p.field_1352, p.field_1351, p.field_1350);
                method_18800(0, 0, 0);
                inGround = true;
                return;
            }
        }
        method_5814(to.field_1352, to.field_1351, to.field_1350);
        method_18800(velocity.field_1352 * 0.99, velocity.field_1351 * 0.99 - 0.05, velocity.field_1350 * 0.99);
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        // The stack the arrow was shot from is not saved here, unlike the game.
        nbt.method_10556("inGround", inGround);
        nbt.method_10567("pickup", (byte) field_7572.ordinal());
        nbt.method_10549("damage", damage);
        if (ownerUuid != null) nbt.method_10582("Owner", ownerUuid.toString());
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        inGround = nbt.method_10577("inGround");
        field_7572 = class_1666.values()[nbt.method_10571("pickup")];
        damage = nbt.method_10574("damage");
        ownerUuid = nbt.method_10545("Owner") ? UUID.fromString(nbt.method_10558("Owner")) : null;
    }
}
