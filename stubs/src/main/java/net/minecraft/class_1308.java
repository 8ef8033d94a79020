// Stand-in for Minecraft's MobEntity (class_1308): a living entity with a target, a baby flag and interaction.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    private class_1309 target;
    private boolean baby;

    public class_1308(class_1937 world) {
        super(world);
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public class_1309 method_5968() { return target; }

    public void method_7217(boolean baby) { this.baby = baby; }

    @Override
    public boolean method_6109() { return baby; }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        // Unlike the game, leash and item handling are skipped before the hook below.
        return method_29504() ? class_1269.field_5811 : method_5992(player, hand);
    }

    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("IsBaby", baby);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        baby = nbt.method_10577("IsBaby");
    }
}
