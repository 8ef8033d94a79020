/*
 * Shows a two-page journal of discovered constellations, laid out in book-texture pixels and drawn
 * at half scale. Init centres the book, derives line capacities per column, and rebuilds the
 * content. Build turns chart progress and lore into wrapped, coloured lines for each
 * constellation. flushEntry then cuts each entry into columns so that every entry begins on a left
 * page. Rendering draws the current spread's two columns, the arrows and a page label. Arrow
 * clicks and scrolling move between spreads, clamped to those that exist.
 */
package com.velmetec.client.screen;

import com.velmetec.VelmeTec;
import com.velmetec.constellation.Constellation;
import com.velmetec.constellation.Constellations;
import com.velmetec.data.ChartData;
import com.velmetec.data.ChartHolder;
import com.velmetec.lore.ConstellationLore;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import net.minecraft.class_5481;

@Environment(EnvType.CLIENT)
public class JournalScreen extends class_437 {
    private static final class_2960 TEXTURE =
            class_2960.method_60655(VelmeTec.MOD_ID, "textures/gui/star_chart.png");
    private static final class_2960 ARROWS =
            class_2960.method_60655(VelmeTec.MOD_ID, "textures/gui/journal.png");

    /**
     * Book size in texture pixels. At SCALE 0.5 the 640x400 book fills 320x200 screen units.
     */
    private static final int BOOK_W = 640;
    private static final int BOOK_H = 400;
    private static final float SCALE = 0.5f;
    private static final float TEXT_SCALE = 1.25f;
    /**
     * Every position here is in book pixels and must pass through px/py. The U/V pairs pick arrow
     * sprites, and each hover variant sits ARROW_W to the right.
     */
    private static final int LEFT_X = 46;
    private static final int RIGHT_X = 350;
    private static final int COL_W = 243;
    private static final int PAGE_Y = 40;
    private static final int ARROW_PREV_X = 46;
    private static final int ARROW_NEXT_X = 547;
    private static final int ARROW_Y = 344;
    private static final int ARROW_W = 23;
    private static final int ARROW_H = 13;
    private static final int ARROW_U_NEXT = 0;
    private static final int ARROW_V_NEXT = 192;
    private static final int ARROW_U_PREV = 0;
    private static final int ARROW_V_PREV = 205;
    private static final int COL_INK = 0xFF3A2A18;
    private static final int COL_INK_DIM = 0xFF6B5A44;
    private static final int COL_HEADING = 0xFF4B2A6B;
    private static final int COL_REVEAL = 0xFF2F6B38;
    private static final int COL_LOCKED = 0xFF8C7A62;

    private record Line(class_5481 text, int colour) {
    }

    /**
     * Even indices are left pages and odd indices are right pages, so spread n shows columns 2n
     * and 2n+1.
     */
    private final List<List<Line>> columns = new ArrayList<>();
    private int originX;
    private int originY;
    private int spread = 0;
    /**
     * The right page holds one line less because drawColumn starts it one line lower.
     */
    private int leftCapacity = 1;
    private int rightCapacity = 1;

    public JournalScreen() {
        super(class_2561.method_43471("screen.velmetec.journal"));
    }

    @Override
    protected void method_25426() {
        // Centres the scaled book. For example, a width of 480 gives (480 - 320) / 2 = 80.
        this.originX = Math.round((field_22789 - BOOK_W * SCALE) / 2f);
        this.originY = Math.round((field_22790 - BOOK_H * SCALE) / 2f);
        // Height from the page top to 6 above the arrow row. With originY 0 that is 172 - 6 - 20 =
        // 146, which at 13 per line gives 11 left lines and 10 right lines.
        int usable = py(ARROW_Y) - 6 - py(PAGE_Y);
        this.leftCapacity = Math.max(1, usable / lineHeight());
        this.rightCapacity = Math.max(1, this.leftCapacity - 1);
        build();
        // Keeps the open spread valid after a resize or rebuild shrinks the page count.
        this.spread = Math.min(this.spread, Math.max(0, spreadCount() - 1));
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    private int px(int bookX) {
        return this.originX + Math.round(bookX * SCALE);
    }

    private int py(int bookY) {
        return this.originY + Math.round(bookY * SCALE);
    }

    private int scaled(int v) {
        return Math.round(v * SCALE);
    }

    private int lineHeight() {
        // 10 times 1.25 is 12.5, which rounds to 13.
        return Math.round(10 * TEXT_SCALE);
    }

    private int wrapWidth() {
        // Width in unscaled font units, because text is drawn enlarged. The column is 122 screen
        // units, and 122 / 1.25 rounds to 98.
        return Math.round(scaled(COL_W) / TEXT_SCALE);
    }

    /**
     * Push and pop keep the translate and scale from affecting later drawing.
     */
    private void text(class_332 ctx, class_5481 t, int x, int y, int colour) {
        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(x, y, 0);
        ctx.method_51448().method_22905(TEXT_SCALE, TEXT_SCALE, 1f);
        ctx.method_51430(this.field_22793, t, 0, 0, colour, false);
        ctx.method_51448().method_22909();
    }

    private void add(class_2561 t, int colour) {
        for (class_5481 line : this.field_22793.method_1728(t, wrapWidth())) {
            this.lines.add(new Line(line, colour));
        }
    }

    /**
     * Blank lines share this one instance so that flushEntry can spot them by identity.
     */
    private static final class_5481 EMPTY = class_2561.method_43473().method_30937();

    private void blank() {
        this.lines.add(new Line(EMPTY, COL_INK));
    }

    /**
     * Holds the entry under construction. It is replaced for each constellation and split into
     * columns by flushEntry.
     */
    private List<Line> lines = new ArrayList<>();

    private void build() {
        this.columns.clear();

        // Without a client or player the columns stay empty, and spreadCount still reports one
        // spread.
        if (this.field_22787 == null || this.field_22787.field_1724 == null) {
            return;
        }
        ChartData chart = ChartHolder.of(this.field_22787.field_1724);

        // Undiscovered constellations get no entry at all.
        for (Constellation c : Constellations.all()) {
            if (!chart.isDiscovered(c.id())) {
                continue;
            }
            this.lines = new ArrayList<>();

            add(class_2561.method_43470(c.name()).method_27692(class_124.field_1067), COL_HEADING);
            add(class_2561.method_43470(c.title()).method_27692(class_124.field_1056), COL_INK_DIM);
            int charted = chart.chartedCount(c.id());
            add(class_2561.method_43470(charted + " of " + c.stars().size() + " charted"), COL_INK_DIM);
            blank();

            for (String passage : ConstellationLore.revealed(c.id(), charted)) {
                add(class_2561.method_43470(passage), COL_INK);
                blank();
            }

            ConstellationLore.Lore lore = ConstellationLore.get(c.id());
            if (lore != null) {
                boolean complete = chart.isComplete(c);
                // The half hint appears only from halfway until completion, and only if it is not
                // empty. A completed constellation instead shows the full reveal, one line for
                // each newline-separated part.
                if (charted >= c.halfway() && !complete && !lore.halfHint().isEmpty()) {
                    add(class_2561.method_43470(lore.halfHint()).method_27692(class_124.field_1056), COL_INK_DIM);
                    blank();
                }
                if (complete) {
                    for (String part : lore.fullReveal().split("\n")) {
                        add(class_2561.method_43470(part), COL_REVEAL);
                    }
                    blank();
                }
            }
            if (charted == 0) {
                add(class_2561.method_43471("screen.velmetec.journal_empty"), COL_LOCKED);
            }

            flushEntry();
        }

        // When nothing is discovered, a single placeholder entry fills the first page.
        if (this.columns.isEmpty()) {
            this.lines = new ArrayList<>();
            add(class_2561.method_43471("screen.velmetec.journal_blank"), COL_LOCKED);
            flushEntry();
        }
    }

    private void flushEntry() {
        // Trailing blanks are dropped, and an entry made only of blanks adds no columns.
        while (!this.lines.isEmpty() && this.lines.get(this.lines.size() - 1).text() == EMPTY) {
            this.lines.remove(this.lines.size() - 1);
        }
        if (this.lines.isEmpty()) {
            return;
        }
        // Pads the right page so that this entry starts on a new left page.
        if (this.columns.size() % 2 == 1) {
            this.columns.add(List.of());
        }
        for (int i = 0; i < this.lines.size(); ) {
            // The parity of the next column index picks the capacity. For example, 25 lines at
            // 11/10 give columns of 11, 10 and 4, followed by an empty right pad.
            int cap = this.columns.size() % 2 == 0 ? this.leftCapacity : this.rightCapacity;
            columns.add(new ArrayList<>(this.lines.subList(i, Math.min(this.lines.size(), i + cap))));
            i += cap;
        }
        if (this.columns.size() % 2 == 1) {
            this.columns.add(List.of());
        }
    }

    private int spreadCount() {
        // The floor of one keeps the page label and the clamps valid when there are no columns.
        return Math.max(1, this.columns.size() / 2);
    }

    private boolean hasPrev() {
        return this.spread > 0;
    }

    private boolean hasNext() {
        return this.spread < spreadCount() - 1;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Closes the screen once the player is gone.
        if (this.field_22787 == null || this.field_22787.field_1724 == null) {
            method_25419();
            return;
        }

        super.method_25394(ctx, mouseX, mouseY, delta);

        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(this.originX, this.originY, 0);
        ctx.method_51448().method_22905(SCALE, SCALE, 1f);
        // Draws the full 640x400 source region under the half-scale matrix.
        ctx.method_25290(TEXTURE, 0, 0, 0, 0, BOOK_W, BOOK_H, BOOK_W, BOOK_H);
        ctx.method_51448().method_22909();

        drawColumn(ctx, LEFT_X, this.spread * 2, 0);
        // The right column starts one line lower, which matches its smaller capacity.
        drawColumn(ctx, RIGHT_X, this.spread * 2 + 1, lineHeight());
        drawArrows(ctx, mouseX, mouseY);
        drawPageNumber(ctx);
    }

    private void drawColumn(class_332 ctx, int bookX, int index, int topPad) {
        // Out-of-range columns, such as the right page on an empty journal, draw nothing.
        if (index < 0 || index >= this.columns.size()) {
            return;
        }
        int x = px(bookX);
        int y = py(PAGE_Y) + topPad;
        for (Line line : this.columns.get(index)) {
            text(ctx, line.text(), x, y, line.colour());
            y += lineHeight();
        }
    }

    private void drawArrows(class_332 ctx, int mouseX, int mouseY) {
        // Arrows appear only where a spread exists in that direction, and the hovered sprite is
        // read ARROW_W further right.
        if (hasPrev()) {
            boolean hover = withinArrow(mouseX, mouseY, ARROW_PREV_X);
            ctx.method_25302(ARROWS, px(ARROW_PREV_X), py(ARROW_Y),
                    ARROW_U_PREV + (hover ? ARROW_W : 0), ARROW_V_PREV, ARROW_W, ARROW_H);
        }
        if (hasNext()) {
            boolean hover = withinArrow(mouseX, mouseY, ARROW_NEXT_X);
            ctx.method_25302(ARROWS, px(ARROW_NEXT_X), py(ARROW_Y),
                    ARROW_U_NEXT + (hover ? ARROW_W : 0), ARROW_V_NEXT, ARROW_W, ARROW_H);
        }
    }

    private void drawPageNumber(class_332 ctx) {
        class_2561 label = class_2561.method_43470("Page " + (this.spread + 1) + " of " + spreadCount());
        // The label's width is scaled to match the enlarged text so that its right edge lands at
        // book x 593.
        int w = Math.round(this.field_22793.method_27525(label) * TEXT_SCALE);
        text(ctx, label.method_30937(), px(593) - w, py(PAGE_Y), COL_INK_DIM);
    }

    private boolean withinArrow(int mx, int my, int bookX) {
        int x = px(bookX);
        int y = py(ARROW_Y);
        return mx >= x && mx < x + ARROW_W && my >= y && my < y + ARROW_H;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the left button turns pages; other buttons go to the default handling.
        if (button != 0) {
            return super.method_25402(mouseX, mouseY, button);
        }
        int mx = (int) mouseX;
        int my = (int) mouseY;
        if (hasPrev() && withinArrow(mx, my, ARROW_PREV_X)) {
            turnPage(-1);
            return true;
        }
        if (hasNext() && withinArrow(mx, my, ARROW_NEXT_X)) {
            turnPage(1);
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double amount) {
        // Scrolling up (positive amount) goes back, and signum limits each event to one spread.
        turnPage(-(int) Math.signum(amount));
        return true;
    }

    private void turnPage(int delta) {
        // Clamps to the existing spreads. At either end nothing changes and no sound plays.
        int next = Math.max(0, Math.min(spreadCount() - 1, this.spread + delta));
        if (next == this.spread) {
            return;
        }
        this.spread = next;
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            this.field_22787.field_1724.method_5783(class_3417.field_17481, 1.0f, 1.0f);
        }
    }
}
