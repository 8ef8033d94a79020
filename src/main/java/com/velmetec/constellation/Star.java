package com.velmetec.constellation;

/** One star of a constellation; x and y are 0–100 on the chart, x to the right and y upward. */
public record Star(String id, String name, int x, int y, StarTier tier) {}
