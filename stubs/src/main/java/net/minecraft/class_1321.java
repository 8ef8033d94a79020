// Stand-in for Minecraft's TameableEntity (class_1321): a mob that can be tamed by a player, its owner.
package net.minecraft;

import java.util.UUID;

public abstract class class_1321 extends class_1308 {
    private boolean tamed;
    private UUID ownerUuid;

    public class_1321(class_1937 world) {
        super(world);
    }

    public boolean method_6181() { return tamed; }

    /**
     * The game also runs its tamed-change hook when updateAttributes is true; this stub ignores
     * that argument.
     */
    public void method_6173(boolean tamed, boolean updateAttributes) { this.tamed = tamed; }

    public UUID method_6139() { return ownerUuid; }

    public void method_6174(UUID uuid) { this.ownerUuid = uuid; }

    public void method_6170(class_1657 player) {
        method_6173(true, true);
        method_6174(player.method_5667());
    }

    public class_1309 method_35057() {
        return ownerUuid == null ? null : method_37908().method_18470(ownerUuid);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (ownerUuid != null) nbt.method_10582("Owner", ownerUuid.toString());
        nbt.method_10556("Tame", tamed);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        ownerUuid = nbt.method_10545("Owner") ? UUID.fromString(nbt.method_10558("Owner")) : null;
        tamed = nbt.method_10577("Tame");
    }
}
