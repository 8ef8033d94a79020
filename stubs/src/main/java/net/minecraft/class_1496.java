// Stand-in for Minecraft's AbstractHorseEntity (class_1496): tame flag, owner, bonding, and interaction.
package net.minecraft;

import java.util.UUID;

public abstract class class_1496 extends class_1308 {
    private boolean tame;
    private UUID ownerUuid;

    public class_1496(class_1937 world) {
        super(world);
    }

    public boolean method_6727() { return tame; }

    public void method_6766(boolean tame) { this.tame = tame; }

    public UUID method_6139() { return ownerUuid; }

    public void method_6732(UUID uuid) { this.ownerUuid = uuid; }

    public boolean method_6752(class_1657 player) {
        method_6732(player.method_5667());
        method_6766(true);
        return true;
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (method_6109()) return super.method_5992(player, hand);
        // Unlike the game, an adult here takes no food or saddle and lets no one mount; only the
        // result is returned.
        return class_1269.method_29236(method_37908().field_9236);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("Tame", tame);
        if (ownerUuid != null) nbt.method_10582("Owner", ownerUuid.toString());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        tame = nbt.method_10577("Tame");
        ownerUuid = nbt.method_10545("Owner") ? UUID.fromString(nbt.method_10558("Owner")) : null;
    }
}
