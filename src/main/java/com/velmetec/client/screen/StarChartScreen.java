package com.velmetec.client.screen;

import com.velmetec.NightSky;
import com.velmetec.VelmeTec;
import com.velmetec.constellation.Constellation;
import com.velmetec.constellation.Constellations;
import com.velmetec.constellation.Star;
import com.velmetec.constellation.StarTier;
import com.velmetec.data.ChartData;
import com.velmetec.data.ChartHolder;
import com.velmetec.net.ModNetworking;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import net.minecraft.class_5481;

/**
 * The star chart's two open pages (book coordinates throughout; the
 * whole book renders at 0.5, see {@link #px}/{@link #py}).
 *
 * <p>Left page is all text: name, title, progress, what's still
 * needed, what blocks charting, and the attune control from halfway
 * on. Right page is the star map with its constellation lines.
 * Turning pages steps through the catalogue; the arrows at the
 * bottom corners point to the neighbours.
 *
 * <p>A left click acts: an uncharted star asks the server to chart
 * it, the attune control sets or clears the active constellation.
 */
@Environment(EnvType.CLIENT)
public class StarChartScreen extends class_437 {

    // the book spread, 640x400 in book coordinates, drawn at SCALE
    private static final class_2960 TEXTURE =
        class_2960.method_60655(VelmeTec.MOD_ID, "textures/gui/star_chart.png");

    // page-turn arrows; the hovered version sits one arrow width to
    // the right of the plain one
    private static final class_2960 ARROWS =
        class_2960.method_60655(VelmeTec.MOD_ID, "textures/gui/journal.png");

    private static final int BOOK_W = 640, BOOK_H = 400;
    private static final float SCALE = 0.5f;
    // text is drawn a notch larger than the font's native size
    private static final float TEXT_SCALE = 1.25f;

    // text area of the left page, in book coordinates
    private static final int LEFT_X = 46, LEFT_W = 243, PAGE_Y = 40;
    // the star map area on the right page, in book coordinates
    private static final int CANVAS_X = 350, CANVAS_Y = 46, CANVAS_W = 244, CANVAS_H = 290;
    // the page-turn arrows sit at the bottom corners; forward is the
    // right one
    private static final int ARROW_PREV_X = 46, ARROW_NEXT_X = 547, ARROW_Y = 344;
    private static final int ARROW_W = 23, ARROW_H = 13;
    private static final int ARROW_U_NEXT = 0, ARROW_V_NEXT = 192;
    private static final int ARROW_U_PREV = 0, ARROW_V_PREV = 205;

    // ink colours for the left page's text
    private static final int COL_INK      = 0xFF3A2A18;
    private static final int COL_INK_DIM  = 0xFF6B5A44;
    private static final int COL_HEADING  = 0xFF4B2A6B;
    private static final int COL_GOOD     = 0xFF2F6B38;
    private static final int COL_BAD      = 0xFF8C3A32;

    // star map colours: stars, constellation lines and the attune
    // control
    private static final int COL_STAR     = 0xFF2A1F12;
    private static final int COL_STAR_LIT = 0xFF6B3FA8;
    private static final int COL_LINE     = 0xFF8A6FBF;
    private static final int COL_LINE_DIM = 0xFFBFAE93;
    private static final int COL_ATTUNE     = 0xFFB07A18;
    private static final int COL_ATTUNE_HOV = 0xFF6B3FA8;

    /**
     * The catalogue order is the page order. selected indexes into this list.
     */
    private final List<Constellation> constellations = Constellations.all();
    private final class_1268 hand;
    private final boolean observatory;

    // where the book's top-left lands on screen; set in init()
    private int originX, originY;

    private int selected = 0;

    public StarChartScreen(class_1268 hand, boolean observatory) {
        // An empty id opens on the first page.
        this(hand, observatory, "");
    }

    public StarChartScreen(class_1268 hand, boolean observatory, String openTo) {
        super(class_2561.method_43471(observatory
            ? "screen.velmetec.observatory" : "screen.velmetec.star_chart"));
        this.hand = hand;
        this.observatory = observatory;
        // open on the page of the given constellation; an unknown id
        // falls back to the first page
        if (openTo != null && !openTo.isEmpty()) {
            for (int i = 0; i < constellations.size(); i++) {
                if (constellations.get(i).id().equals(openTo)) {
                    this.selected = i;
                    break;
                }
            }
        }
    }

    @Override
    protected void method_25426() {
        // centres the book; a book wider than the screen clips
        // symmetrically rather than sticking out one side
        originX = Math.round((this.field_22789 - BOOK_W * SCALE) / 2f);
        originY = Math.round((this.field_22790 - BOOK_H * SCALE) / 2f);
    }

    /** the game keeps running while the chart is open */
    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Draws text at {@link #TEXT_SCALE} with its top-left at screen
     * position (x, y); keep all font output behind these helpers, so
     * the size changes in one place.
     */
    private void text(class_332 ctx, class_2561 t, int x, int y, int color) {
        ctx.method_51448().method_22903();
        // Translate before scaling, so x and y stay in screen px and only the glyphs grow. The
        // push/pop keeps the scale from leaking into later draws.
        ctx.method_51448().method_46416(x, y, 0);
        ctx.method_51448().method_22905(TEXT_SCALE, TEXT_SCALE, 1f);
        ctx.method_51439(this.field_22793, t, 0, 0, color, false);
        ctx.method_51448().method_22909();
    }

    /** {@link #text} for a pre-wrapped line */
    private void text(class_332 ctx, class_5481 t, int x, int y, int color) {
        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(x, y, 0);
        ctx.method_51448().method_22905(TEXT_SCALE, TEXT_SCALE, 1f);
        ctx.method_51430(this.field_22793, t, 0, 0, color, false);
        ctx.method_51448().method_22909();
    }

    /** draws wrapped text line by line; returns the y below the last line */
    private int wrapped(class_332 ctx, class_2561 t, int x, int y, int wrapWidth, int color) {
        for (class_5481 line : this.field_22793.method_1728(t, wrapWidth)) {
            text(ctx, line, x, y, color);
            y += lineHeight();
        }
        return y;
    }

    /** wrap width for a span drawn at {@link #TEXT_SCALE}: {@code textWidth} screen px hold this many unscaled px */
    private int wrapWidth(int textWidth) {
        // For the left page, scaled(243) = 122 screen px, and 122 / 1.25 = 97.6 rounds to 98 font
        // px.
        return Math.round(textWidth / TEXT_SCALE);
    }

    /** vertical advance per line of scaled text, in screen px */
    private int lineHeight() {
        // 10 * 1.25 = 12.5, which rounds to 13.
        return Math.round(10 * TEXT_SCALE);
    }

    /** book-coordinate x -> screen x at the page scale */
    private int px(int bookX) {
        return originX + Math.round(bookX * SCALE);
    }

    /** book-coordinate y -> screen y at the page scale */
    private int py(int bookY) {
        return originY + Math.round(bookY * SCALE);
    }

    /** a book-coordinate length in screen px */
    private int scaled(int bookLen) {
        // Rounds half up, so 243 * 0.5 = 121.5 gives 122.
        return Math.round(bookLen * SCALE);
    }


    private Constellation current() {
        return constellations.get(selected);
    }

    private ChartData chart() {
        // The chart of the local client player.
        return ChartHolder.of(this.field_22787.field_1724);
    }

    private boolean workable(Constellation c) {
        return blockReason(c) == null;
    }

    /**
     * Why a constellation can't be worked right now, as a
     * translation key — or null when it can.
     */
    private String blockReason(Constellation c) {
        // The order matters. The journal check comes before the observatory check, so the
        // observatory still needs a journal. Weather is checked before night, and a missing world
        // reads as "not up".
        if (!hasJournal()) return "screen.velmetec.need_journal";
        if (observatory) return null; // the observatory ignores sky and weather
        if (this.field_22787 == null || this.field_22787.field_1687 == null)
            return "screen.velmetec.not_up";
        if (this.field_22787.field_1687.method_8419())
            return "screen.velmetec.bad_weather";
        // needs more than half the night sky's visibility
        if (NightSky.visibility(this.field_22787.field_1687, 0f) <= 0.5f)
            return "screen.velmetec.not_night";
        Constellation tonight = NightSky.tonight(this.field_22787.field_1687);
        // When no constellation is up tonight, every constellation reads as "not up".
        return tonight != null && tonight.id().equals(c.id())
            ? null : "screen.velmetec.not_up";
    }

    /** whether the player carries a journal */
    private boolean hasJournal() {
        return this.field_22787 != null && this.field_22787.field_1724 != null
            && ModNetworking.count(
                this.field_22787.field_1724.method_31548(), VelmeTec.JOURNAL) > 0;
    }

    /** whether the inventory holds enough of the tier's item, for the hover note */
    private boolean canAfford(StarTier tier) {
        if (this.field_22787 == null || this.field_22787.field_1724 == null) return false;
        // Nether-star tiers are paid in the vanilla item, the others in star fragments.
        class_1792 currency = tier.netherStar
            ? class_1802.field_8137 : VelmeTec.STAR_FRAGMENT;
        // Having exactly the cost is enough.
        return ModNetworking.count(this.field_22787.field_1724.method_31548(), currency) >= tier.cost;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // The screen closes, since the chart data belongs to the player.
        if (this.field_22787 == null || this.field_22787.field_1724 == null) {
            // no player to chart for: close instead of drawing
            this.method_25419();
            return;
        }

        // The base screen draws the background first, so the book covers it.
        super.method_25394(ctx, mouseX, mouseY, delta);

        // the book texture, scaled around the origin
        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(originX, originY, 0);
        ctx.method_51448().method_22905(SCALE, SCALE, 1f);
        ctx.method_25290(TEXTURE, 0, 0, 0, 0, BOOK_W, BOOK_H, BOOK_W, BOOK_H);
        ctx.method_51448().method_22909();

        drawLeftPage(ctx, mouseX, mouseY);
        drawCanvas(ctx, mouseX, mouseY);
        drawArrows(ctx, mouseX, mouseY);
        drawPageNumber(ctx);
        drawStarTooltip(ctx, mouseX, mouseY);
    }

    /**
     * The left page: name, title, progress, remaining cost, what
     * blocks charting and the attune control.
     */
    private void drawLeftPage(class_332 ctx, int mouseX, int mouseY) {
        Constellation c = current();
        ChartData chart = chart();
        int x = px(LEFT_X);
        int y = py(PAGE_Y);
        int tw = wrapWidth(scaled(LEFT_W));

        // An undiscovered constellation shows only this placeholder, with no progress, cost or
        // attune control.
        if (!chart.isDiscovered(c.id())) {
            wrapped(ctx, class_2561.method_43471("screen.velmetec.unknown"),
                x, y, tw, COL_INK_DIM);
            return;
        }

        // name in bold heading ink, title in italics below
        for (class_5481 line : this.field_22793.method_1728(
                class_2561.method_43470(c.name()).method_27692(class_124.field_1067), tw)) {
            text(ctx, line, x, y, COL_HEADING);
            // Heading lines get one extra pixel of spacing.
            y += lineHeight() + 1;
        }
        y = wrapped(ctx, class_2561.method_43470(c.title()).method_27692(class_124.field_1056),
            x, y, tw, COL_INK_DIM);
        y += 7;

        // progress; a finished chart shows in the good colour
        int done = chart.chartedCount(c.id());
        int total = c.stars().size();
        text(ctx,
            class_2561.method_43470(done + " of " + total + " charted"),
            x, y, done >= total ? COL_GOOD : COL_INK);
        y += lineHeight() + 5;

        // what completion still costs, totalled over the uncharted stars
        int frags = 0, stars = 0;
        for (Star s : c.stars()) {
            if (chart.isCharted(c.id(), s.id())) continue;
            if (s.tier().netherStar) stars += s.tier().cost;
            else frags += s.tier().cost;
        }
        // When every star is charted, the whole block is left out.
        if (frags > 0 || stars > 0) {
            text(ctx, class_2561.method_43470("Still needed")
                    .method_27692(class_124.field_1067), x, y, COL_INK_DIM);
            y += lineHeight();
            if (frags > 0) {
                text(ctx, class_2561.method_43470(frags + " star fragments"),
                    x + 6, y, COL_INK);
                y += lineHeight();
            }
            if (stars > 0) {
                text(ctx, class_2561.method_43470(stars + " nether star"),
                    x + 6, y, COL_INK);
                y += lineHeight();
            }
            y += 4;
        }

        // observatory mode, or what blocks the charting when
        // something does
        String reason = blockReason(c);
        // The observatory line takes the place of any block reason on this page.
        if (observatory) {
            wrapped(ctx,
                class_2561.method_43471("screen.velmetec.observatory_mode"),
                x, y, tw, COL_GOOD);
        } else if (reason != null) {
            wrapped(ctx, class_2561.method_43471(reason), x, y, tw, COL_BAD);
        }

        // attune control, once at least halfway charted
        if (done >= c.halfway()) {
            boolean active = c.id().equals(chart.activeId());
            boolean hover = withinAttune(mouseX, mouseY);
            wrapped(ctx,
                class_2561.method_43471(active ? "screen.velmetec.deactivate"
                        : "screen.velmetec.activate")
                    .method_27692(class_124.field_1067),
                x, attuneY(), tw, hover ? COL_ATTUNE_HOV : COL_ATTUNE);
        }

    }

    /**
     * The right page: the star map. Lines between two charted stars
     * are solid, the rest dashed and dim; stars are drawn on top.
     */
    private void drawCanvas(class_332 ctx, int mouseX, int mouseY) {
        Constellation c = current();
        ChartData chart = chart();

        if (!chart.isDiscovered(c.id())) {
            // centred on the canvas
            ctx.method_27534(this.field_22793,
                class_2561.method_43471("screen.velmetec.undiscovered"),
                px(472), py(191), COL_INK_DIM);
            return;
        }

        // a line is lit once both its stars are charted
        for (String[] ids : c.lines()) {
            Star a = c.star(ids[0]);
            Star b = c.star(ids[1]);
            // A line that names an unknown star is skipped rather than drawn.
            if (a == null || b == null) continue;
            boolean lit = chart.isCharted(c.id(), a.id())
                       && chart.isCharted(c.id(), b.id());
            drawLine(ctx, sx(a), sy(a), sx(b), sy(b),
                lit ? COL_LINE : COL_LINE_DIM,
                !lit);
        }

        // the stars: charted ones lit, hovered ones highlighted;
        // nether-star tiers draw larger
        for (Star s : c.stars()) {
            boolean charted = chart.isCharted(c.id(), s.id());
            boolean hover = withinStar(mouseX, mouseY, sx(s), sy(s));
            int size = s.tier().netherStar ? 3 : 2;
            drawStarGlyph(ctx, sx(s), sy(s), size,
                charted ? COL_STAR_LIT : hover ? COL_HEADING : COL_STAR);
        }
    }

    private boolean hasPrev() {
        return selected > 0;
    }

    private boolean hasNext() {
        return selected < constellations.size() - 1;
    }

    private void drawArrows(class_332 ctx, int mouseX, int mouseY) {
        if (hasPrev()) {
            boolean hover = withinArrow(mouseX, mouseY, ARROW_PREV_X);
            ctx.method_25302(ARROWS, px(ARROW_PREV_X), py(ARROW_Y),
                hover ? ARROW_W : ARROW_U_PREV, ARROW_V_PREV,
                ARROW_W, ARROW_H);
        }
        if (hasNext()) {
            boolean hover = withinArrow(mouseX, mouseY, ARROW_NEXT_X);
            ctx.method_25302(ARROWS, px(ARROW_NEXT_X), py(ARROW_Y),
                hover ? ARROW_W : ARROW_U_NEXT, ARROW_V_NEXT,
                ARROW_W, ARROW_H);
        }
    }

    private void drawPageNumber(class_332 ctx) {
        // page counter at the top right of the spread
        class_2561 label = class_2561.method_43470("Page " + (selected + 1) + " of " + constellations.size());
        // right-aligned by the label's width as drawn at TEXT_SCALE
        int w = Math.round(this.field_22793.method_27525(label) * TEXT_SCALE);
        // The label sits level with the top of the left page's text.
        text(ctx, label, px(594) - w, py(PAGE_Y), COL_INK_DIM);
    }

    /** tooltip for the hovered star: name, then charted state or cost and block reason */
    private void drawStarTooltip(class_332 ctx, int mouseX, int mouseY) {
        Constellation c = current();
        if (!chart().isDiscovered(c.id())) return;
        for (Star s : c.stars()) {
            if (!withinStar(mouseX, mouseY, sx(s), sy(s))) continue;
            List<class_2561> lines = new ArrayList<>();
            lines.add(class_2561.method_43470(s.name()).method_27692(class_124.field_1068));
            if (chart().isCharted(c.id(), s.id())) {
                lines.add(class_2561.method_43470("Charted").method_27692(class_124.field_1060));
            } else {
                lines.add(class_2561.method_43470(s.tier().costLabel())
                    .method_27692(canAfford(s.tier())
                        ? class_124.field_1075 : class_124.field_1061));
                String reason = blockReason(c);
                if (reason != null) {
                    lines.add(class_2561.method_43471(reason)
                        .method_27692(class_124.field_1079));
                }
            }
            ctx.method_51434(this.field_22793, lines, mouseX, mouseY);
            // Only the first hovered star gets a tooltip.
            return;
        }
    }

    // screen position of a star: its 0-100 coordinates mapped into
    // the canvas rect, y growing upward
    private int sx(Star s) {
        // Integer maths truncates. For example, x=50 gives 350 + 244*50/100 = 472 in book
        // coordinates, which is the canvas centre.
        return px(CANVAS_X + (CANVAS_W * s.x() / 100));
    }
    private int sy(Star s) {
        // The y axis is flipped. y=0 lands on the canvas bottom (46+290 = 336) and y=100 on its
        // top (46).
        return py(CANVAS_Y + (CANVAS_H * (100 - s.y()) / 100));
    }

    private boolean withinStar(int mx, int my, int x, int y) {
        // The hit box is 11x11 screen px centred on the star. Where boxes overlap, the first star
        // in the list wins, both for the tooltip and for the click.
        return Math.abs(mx - x) <= 5 && Math.abs(my - y) <= 5;
    }

    private boolean withinArrow(int mx, int my, int bookX) {
        int x = px(bookX), y = py(ARROW_Y);
        // The hit box uses ARROW_W x ARROW_H in screen px, which is the size the arrow is drawn
        // at, not the book-scaled size.
        return mx >= x && mx < x + ARROW_W && my >= y && my < y + ARROW_H;
    }

    // the attune control sits just above the page-turn arrows
    private int attuneY() {
        // lineHeight() is 13, so the control's 13 px hit band ends 2 px above the arrows.
        return py(ARROW_Y) - 15;
    }

    private boolean withinAttune(int mx, int my) {
        int x = px(LEFT_X);
        int y = attuneY();
        return mx >= x && mx < x + scaled(LEFT_W)
            && my >= y && my < y + lineHeight();
    }

    private void drawLine(class_332 ctx, int x1, int y1, int x2, int y2,
                          int color, boolean dashed) {
        // One pixel is drawn per step along the longer axis, so the line has no gaps. A
        // zero-length line draws nothing.
        int dx = x2 - x1, dy = y2 - y1;
        int steps = Math.max(Math.abs(dx), Math.abs(dy));
        if (steps == 0) return;
        for (int i = 0; i <= steps; i++) {
            // Dashes are 3 pixels off, then 3 on, starting with a gap. Steps 0 to 2 are skipped
            // and 3 to 5 are drawn.
            if (dashed && (i / 3) % 2 == 0) continue;
            int x = x1 + dx * i / steps;
            int y = y1 + dy * i / steps;
            ctx.method_25294(x, y, x + 1, y + 1, color);
        }
    }

    /** a small cross of the given arm length with a 3x3 centre */
    private void drawStarGlyph(class_332 ctx, int x, int y, int size, int color) {
        // With size 2 each arm spans 5 px, with size 3 it spans 7 px. The 3x3 centre is drawn
        // last.
        ctx.method_25294(x - size, y, x + size + 1, y + 1, color);
        ctx.method_25294(x, y - size, x + 1, y + size + 1, color);
        ctx.method_25294(x - 1, y - 1, x + 2, y + 2, color);
    }


    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the left button acts. Other buttons go to the default handling.
        if (button != 0) return super.method_25402(mouseX, mouseY, button);
        // Truncated to whole screen px to match the int hit tests.
        int mx = (int) mouseX, my = (int) mouseY;

        // page-turn arrows: the left one goes back, the right one
        // forward
        if (hasPrev() && withinArrow(mx, my, ARROW_PREV_X)) {
            turnPage(-1);
            return true;
        }
        if (hasNext() && withinArrow(mx, my, ARROW_NEXT_X)) {
            turnPage(1);
            return true;
        }

        Constellation c = current();
        ChartData chart = chart();
        // Clicks on an undiscovered page do nothing here, matching the placeholder page.
        if (!chart.isDiscovered(c.id())) {
            return super.method_25402(mouseX, mouseY, button);
        }

        // attune / deactivate (from halfway)
        if (chart.chartedCount(c.id()) >= c.halfway()
                && withinAttune(mx, my)) {
            // An empty id clears the active constellation. Clicking the control on the already
            // active constellation therefore deactivates it, and on any other constellation makes
            // it active.
            sendSetActive(c.id().equals(chart.activeId()) ? "" : c.id());
            return true;
        }

        // clicking an uncharted star asks the server to chart it
        if (workable(c)) {
            for (Star s : c.stars()) {
                if (!withinStar(mx, my, sx(s), sy(s))) continue;
                if (!chart.isCharted(c.id(), s.id())) {
                    sendChartStar(c.id(), s.id());
                }
                // A click on an already charted star is still consumed, but no packet is sent for
                // it.
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double amount) {
        // scrolling anywhere turns the page
        turnPage(-(int) Math.signum(amount));
        return true;
    }

    private void turnPage(int delta) {
        // Clamps to the first and last page, so scrolling past either end does nothing. When the
        // page doesn't change, no sound plays.
        int next = Math.max(0, Math.min(constellations.size() - 1, selected + delta));
        if (next == selected) return;
        selected = next;
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            // Played only when the page actually changed.
            this.field_22787.field_1724.method_5783(
                class_3417.field_17481, 1f, 1f);
        }
    }


    private void sendChartStar(String constellationId, String starId) {
        ClientPlayNetworking.send(new ModNetworking.ChartStarPayload(hand, constellationId, starId));
    }

    private void sendSetActive(String constellationId) {
        // An empty id means clear.
        ClientPlayNetworking.send(new ModNetworking.SetActivePayload(hand, constellationId));
    }
}
