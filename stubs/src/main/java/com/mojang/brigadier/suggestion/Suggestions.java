// Stand-in for Brigadier's Suggestions: the completions offered for a command line.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class Suggestions {
    private final List<Suggestion> suggestions;

    public Suggestions(List<Suggestion> suggestions) {
        this.suggestions = suggestions;
    }

    public List<Suggestion> getList() {
        return suggestions;
    }

    public boolean isEmpty() {
        return suggestions.isEmpty();
    }

    public static CompletableFuture<Suggestions> empty() {
        return CompletableFuture.completedFuture(new Suggestions(List.of()));
    }

    public static Suggestions merge(String command, Collection<Suggestions> input) {
        Map<String, Suggestion> texts = new LinkedHashMap<>();
        for (Suggestions suggestions : input) {
            for (Suggestion suggestion : suggestions.getList()) {
                // Duplicates are matched by text alone and the first is kept, unlike Brigadier,
                // which compares whole suggestions and widens them to one range taken from
                // command.
                texts.putIfAbsent(suggestion.getText(), suggestion);
            }
        }
        List<Suggestion> sorted = new ArrayList<>(texts.values());
        sorted.sort(Comparator.comparing(Suggestion::getText, String::compareToIgnoreCase));
        return new Suggestions(sorted);
    }
}
