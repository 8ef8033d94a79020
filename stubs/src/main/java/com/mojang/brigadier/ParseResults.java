// Stand-in for Brigadier's ParseResults: how far a command line got through the tree.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ParseResults<S> {
    final String input;
    final S source;
    final List<CommandNode<S>> nodes = new ArrayList<>();
    final Map<String, Object> arguments = new LinkedHashMap<>();
    int cursor;
    CommandSyntaxException error;

    ParseResults(String input, S source) {
        this.input = input;
        this.source = source;
    }
}
