// Stand-in for Minecraft's DrawContext (class_332): records the text, fills, textures and tooltips it is asked to draw, at their screen positions.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.joml.Vector3f;

public class class_332 {
    /**
     * One recorded draw: kind is "text", "fill", "texture" or "tooltip"; (x, y) and (x2, y2) are the top-left and
     * bottom-right corners on screen after the matrix stack (a tooltip's are the mouse position); text holds the
     * string (tooltip lines joined by '\n'); u, v are the texture's source offset.
     */
    public record Drawn(String kind, String text, float x, float y, float x2, float y2, int color, class_2960 texture, float u, float v) {
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final class_4587 matrices = new class_4587();

    public class_332(class_310 client) {
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51430(textRenderer, text.method_30937(), x, y, color, shadow);
    }

    public int method_51430(class_327 textRenderer, class_5481 text, int x, int y, int color, boolean shadow) {
        int width = textRenderer.method_30880(text);
        add("text", string(text), x, y, x + width, y + textRenderer.field_2000, color, null, 0, 0);
        return x + width + (shadow ? 1 : 0);
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return method_51439(textRenderer, text, x, y, color, true);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        class_5481 ordered = text.method_30937();
        method_51430(textRenderer, ordered, centerX - textRenderer.method_30880(ordered) / 2, y, color, true);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        add("fill", null, Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), color, null, 0, 0);
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        add("texture", null, x, y, x + width, y + height, 0xFFFFFFFF, texture, u, v);
    }

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        method_25290(texture, x, y, u, v, width, height, 256, 256);
    }

    public void method_51434(class_327 textRenderer, List<class_2561> lines, int x, int y) {
        if (lines.isEmpty()) {
            return;
        }
        String text = lines.stream().map(class_2561::getString).collect(Collectors.joining("\n"));
        add("tooltip", text, x, y, x, y, 0, null, 0, 0);
    }

    private void add(String kind, String text, float x1, float y1, float x2, float y2, int color, class_2960 texture, float u, float v) {
        Vector3f a = matrices.method_23760().method_23761().transformPosition(x1, y1, 0, new Vector3f());
        Vector3f b = matrices.method_23760().method_23761().transformPosition(x2, y2, 0, new Vector3f());
        drawn.add(new Drawn(kind, text, a.x(), a.y(), b.x(), b.y(), color, texture, u, v));
    }

    private static String string(class_5481 text) {
        StringBuilder sb = new StringBuilder();
        text.accept((index, style, codePoint) -> {
            sb.appendCodePoint(codePoint);
            return true;
        });
        return sb.toString();
    }
}
