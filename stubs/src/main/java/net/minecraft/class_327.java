// Stand-in for Minecraft's TextRenderer (class_327): a fixed-width font (6 px a character, 9 px a line) that measures and wraps text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Every code point counts 6 px whatever its glyph or style. Vanilla measures each glyph's own
 * advance, and bold adds width, so widths and wrap points here differ from the game's.
 */
public class class_327 {
    private static final int CHAR_WIDTH = 6;

    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text.codePointCount(0, text.length()) * CHAR_WIDTH;
    }

    public int method_27525(class_5348 text) {
        return method_1727(text.getString());
    }

    public int method_30880(class_5481 text) {
        int[] count = {0};
        text.accept((index, style, codePoint) -> {
            count[0]++;
            return true;
        });
        return count[0] * CHAR_WIDTH;
    }

    /** wrapLines: breaks at spaces (dropping the space) or newlines so each line fits width; an over-long word is cut. */
    public List<class_5481> method_1728(class_5348 text, int width) {
        List<class_2583> styles = new ArrayList<>();
        List<Integer> codePoints = new ArrayList<>();
        class_5481 ordered = text instanceof class_2561 t ? t.method_30937() : class_5481.method_30747(text.getString(), class_2583.field_24360);
        ordered.accept((index, style, codePoint) -> {
            styles.add(style);
            codePoints.add(codePoint);
            return true;
        });
        int n = codePoints.size();
        List<class_5481> lines = new ArrayList<>();
        int start = 0;
        while (start < n) {
            int lineWidth = 0;
            int lastSpace = -1;
            int end = n;
            int next = n;
            for (int i = start; i < n; i++) {
                int cp = codePoints.get(i);
                if (cp == '\n') {
                    end = i;
                    next = i + 1;
                    break;
                }
                if (cp == ' ') {
                    lastSpace = i;
                }
                if (lineWidth + CHAR_WIDTH > width && i > start) {
                    end = lastSpace > start ? lastSpace : i;
                    next = lastSpace > start ? lastSpace + 1 : i;
                    break;
                }
                lineWidth += CHAR_WIDTH;
            }
            lines.add(slice(styles.subList(start, end), codePoints.subList(start, end)));
            start = next;
        }
        if (lines.isEmpty()) {
            lines.add(class_5481.field_26385);
        }
        return lines;
    }

    private static class_5481 slice(List<class_2583> styles, List<Integer> codePoints) {
        List<class_2583> s = List.copyOf(styles);
        List<Integer> c = List.copyOf(codePoints);
        return visitor -> {
            for (int i = 0; i < c.size(); i++) {
                if (!visitor.accept(i, s.get(i), c.get(i))) {
                    return false;
                }
            }
            return true;
        };
    }
}
