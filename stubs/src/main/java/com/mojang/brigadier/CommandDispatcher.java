// Stand-in for Brigadier's CommandDispatcher: registers command trees, parses a line through them, runs and completes it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root;

    public CommandDispatcher() {
        this(new RootCommandNode<>());
    }

    public CommandDispatcher(RootCommandNode<S> root) {
        this.root = root;
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> build = command.build();
        root.addChild(build);
        return build;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.cursor < parse.input.length()) {
            if (parse.error != null) {
                throw parse.error;
            }
            throw new CommandSyntaxException(new LiteralMessage(parse.nodes.isEmpty()
                    ? "Unknown or incomplete command" : "Incorrect argument for command"), parse.input, parse.cursor);
        }
        Command<S> command = parse.nodes.isEmpty() ? null : parse.nodes.get(parse.nodes.size() - 1).getCommand();
        if (command == null) {
            throw new CommandSyntaxException(new LiteralMessage("Unknown or incomplete command"), parse.input, parse.cursor);
        }
        // Runs only the last node's command, once; Brigadier also follows redirects and forks and
        // can run a command for several sources.
        return command.run(new CommandContext<>(parse.source, parse.input, parse.arguments));
    }

    /**
     * Takes the first relevant child that parses and moves on, unlike Brigadier, which parses
     * every relevant child and keeps the best of the results.
     */
    public ParseResults<S> parse(String command, S source) {
        StringReader reader = new StringReader(command);
        ParseResults<S> result = new ParseResults<>(command, source);
        CommandNode<S> node = root;
        // Every node after the root needs a separating space and at least one more character.
        while (reader.canRead(node == root ? 1 : 2)) {
            if (node != root) {
                reader.skip();
            }
            int start = reader.getCursor();
            CommandNode<S> next = null;
            result.error = null;
            for (CommandNode<S> child : node.getRelevantNodes(reader)) {
                if (!child.canUse(source)) {
                    continue;
                }
                try {
                    child.parse(reader, result.arguments);
                    if (reader.canRead() && reader.peek() != ' ') {
                        throw new CommandSyntaxException(new LiteralMessage(
                                "Expected whitespace to end one argument, but found trailing data"), command, reader.getCursor());
                    }
                    next = child;
                    break;
                } catch (CommandSyntaxException e) {
                    result.error = e;
                    result.arguments.remove(child.getName());
                    reader.setCursor(start);
                }
            }
            if (next == null) {
                break;
            }
            result.error = null;
            result.nodes.add(next);
            node = next;
        }
        result.cursor = reader.getCursor();
        return result;
    }

    /**
     * Suggests only for the text after the last space, re-parsing what comes before it; Brigadier
     * instead finds the parent node at the cursor from the parse context.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.input;
        int start = input.lastIndexOf(' ') + 1;
        CommandNode<S> parent = root;
        ParseResults<S> before = parse(input.substring(0, Math.max(0, start - 1)), parse.source);
        if (start > 0) {
            if (before.cursor < start - 1 || before.nodes.isEmpty()) {
                return Suggestions.empty();
            }
            parent = before.nodes.get(before.nodes.size() - 1);
        }
        CommandContext<S> context = new CommandContext<>(parse.source, input, before.arguments);
        List<Suggestions> all = new ArrayList<>();
        for (CommandNode<S> child : parent.getChildren()) {
            if (!child.canUse(parse.source)) {
                continue;
            }
            try {
                all.add(child.listSuggestions(context, new SuggestionsBuilder(input, start)).join());
            } catch (CommandSyntaxException ignored) {
                // a provider that cannot suggest here adds nothing
            }
        }
        return CompletableFuture.completedFuture(Suggestions.merge(input, all));
    }
}
