// Stand-in for Minecraft's Screen (class_437): a GUI screen with its title, size, client, init, render and input hooks.
package net.minecraft;

public abstract class class_437 {
    private static final class_2960 MENU_BACKGROUND = class_2960.method_60656("textures/gui/menu_background.png");
    private static final class_2960 INWORLD_MENU_BACKGROUND = class_2960.method_60656("textures/gui/inworld_menu_background.png");

    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_310 field_22787;
    protected class_327 field_22793;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 method_25440() {
        return field_22785;
    }

    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
    }

    /** renderBackground: darkens the whole screen with the menu background texture. */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Only the tiled texture is drawn here, with no blur and no panorama when there is no
        // world, both of which the game's Screen adds.
        boolean inWorld = field_22787 != null && field_22787.field_1687 != null;
        context.method_25290(inWorld ? INWORLD_MENU_BACKGROUND : MENU_BACKGROUND, 0, 0, 0f, 0f, field_22789, field_22790, 32, 32);
    }

    /**
     * Clicks and scrolls (next method too) always return false because this stub has no child
     * elements, whereas the game's Screen passes them on to its children.
     */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public void method_25432() {
    }
}
