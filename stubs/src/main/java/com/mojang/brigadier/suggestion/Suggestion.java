// Stand-in for Brigadier's Suggestion: one completion text and where in the line it starts.
package com.mojang.brigadier.suggestion;

public class Suggestion {
    private final int start;
    private final String text;

    public Suggestion(int start, String text) {
        this.start = start;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String apply(String input) {
        return input.substring(0, start) + text;
    }

    @Override
    public String toString() {
        return text;
    }
}
