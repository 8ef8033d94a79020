package com.velmetec.constellation;

/** What charting a star costs: dimmer stars are cheaper, the brightest costs a nether star. */
public enum StarTier {
    DIM(false, 1),
    BRIGHT(false, 2),
    BRILLIANT(false, 3),
    LUMINARY(true, 1);

    /** Paid in nether stars when true, otherwise in star fragments. */
    public final boolean netherStar;
    public final int cost;

    StarTier(boolean netherStar, int cost) {
        this.netherStar = netherStar;
        this.cost = cost;
    }

    /** The readable price, e.g. "2 star fragments" or "1 nether star". */
    public String costLabel() {
        return cost + (netherStar ? " nether star" : " star fragment") + (cost == 1 ? "" : "s");
    }
}
