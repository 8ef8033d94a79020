// Stand-in for Minecraft's AbstractInventoryScreen (class_485): an inventory screen that lists the player's status effects beside it.
package net.minecraft;

import java.util.Collection;
import java.util.List;

public abstract class class_485 extends class_437 {
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;

    protected class_485(class_2561 title) {
        super(title);
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        method_18642(context, mouseX, mouseY);
    }

    /** drawStatusEffects: names and durations right of the panel when there is room, else the hovered effect's tooltip. */
    protected void method_18642(class_332 context, int mouseX, int mouseY) {
        int x = field_2776 + field_2792 + 2;
        int room = field_22789 - x;
        Collection<class_1293> effects = field_22787.field_1724.method_6026();
        if (effects.isEmpty() || room < 32) {
            return;
        }
        boolean wide = room >= 120;
        int step = effects.size() > 5 ? 132 / (effects.size() - 1) : 33;
        int y = field_2800;
        for (class_1293 effect : effects) {
            // The name lacks the amplifier level that the game appends, as in "II".
            class_2561 name = effect.method_5579().comp_349().method_5560();
            class_2561 duration = durationText(effect);
            if (wide) {
                // Only text is drawn: the game also draws each effect's background and icon.
                context.method_27535(field_22793, name, x + 10 + 18, y + 6, 0xFFFFFF);
                context.method_27535(field_22793, duration, x + 10 + 18, y + 6 + 10, 0x7F7F7F);
            } else if (mouseX >= x && mouseX <= x + 33 && mouseY >= y && mouseY <= y + step) {
                context.method_51434(field_22793, List.of(name, duration), mouseX, mouseY);
            }
            y += step;
        }
    }

    private static class_2561 durationText(class_1293 effect) {
        if (effect.method_48559()) {
            return class_2561.method_43471("effect.duration.infinite");
        }
        int seconds = effect.method_5584() / 20;
        int minutes = seconds / 60;
        seconds %= 60;
        int hours = minutes / 60;
        minutes %= 60;
        return class_2561.method_43470(hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds)
                : String.format("%02d:%02d", minutes, seconds));
    }
}
