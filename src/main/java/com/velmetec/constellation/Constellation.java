package com.velmetec.constellation;

import java.util.List;

/** A constellation: its stars in chart order and the lines drawn between pairs of their ids. */
public record Constellation(String id, String name, String title, List<Star> stars, List<String[]> lines) {

    public Constellation {
        stars = List.copyOf(stars);
        lines = List.copyOf(lines);
    }

    /** The star with this id, or null when unknown. */
    public Star star(String id) {
        for (Star s : stars) {
            if (s.id().equals(id)) return s;
        }
        return null;
    }

    /** Charted stars that make a chart partial: half the stars, rounded up. */
    public int halfway() {
        return (stars.size() + 1) / 2;
    }
}
