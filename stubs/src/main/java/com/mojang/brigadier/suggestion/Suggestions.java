// Stand-in for Brigadier's Suggestions: the completions offered for one position of the input.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

public class Suggestions {
    private final List<Suggestion> suggestions;

    /**
     * The range argument is dropped here, unlike Brigadier, which stores it and returns it from
     * getRange.
     */
    public Suggestions(StringRange range, List<Suggestion> suggestions) {
        this.suggestions = suggestions;
    }

    public List<Suggestion> getList() {
        return suggestions;
    }

    public static CompletableFuture<Suggestions> empty() {
        return CompletableFuture.completedFuture(new Suggestions(StringRange.at(0), List.of()));
    }

    public static Suggestions merge(String command, Collection<Suggestions> input) {
        Set<Suggestion> all = new LinkedHashSet<>();
        for (Suggestions s : input) all.addAll(s.getList());
        if (all.isEmpty()) return new Suggestions(StringRange.at(0), List.of());
        int start = all.stream().mapToInt(s -> s.getRange().getStart()).min().getAsInt();
        int end = all.stream().mapToInt(s -> s.getRange().getEnd()).max().getAsInt();
        // Merged suggestions keep the order they were first seen, unlike Brigadier, which sorts
        // them ignoring case.
        List<Suggestion> expanded = new ArrayList<>();
        for (Suggestion s : all) {
            String text = command.substring(start, s.getRange().getStart()) + s.getText() + command.substring(s.getRange().getEnd(), end);
            expanded.add(new Suggestion(StringRange.between(start, end), text));
        }
        return new Suggestions(StringRange.between(start, end), expanded);
    }
}
