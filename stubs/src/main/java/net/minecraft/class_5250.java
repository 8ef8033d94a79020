// Stand-in for Minecraft's MutableText (class_5250): a text's content (literal or translation key + args), style and siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public String standinKey() {
        return key;
    }

    public Object[] standinArgs() {
        return args;
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public List<class_2561> method_10855() {
        return siblings;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        return method_10862(styleUpdater.apply(style));
    }

    public class_5250 method_27692(class_124 formatting) {
        return method_10862(style.method_27706(formatting));
    }

    public class_5250 method_27695(class_124... formattings) {
        for (class_124 f : formattings) method_27692(f);
        return this;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27693(String text) {
        return method_10852(class_2561.method_43470(text));
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    private String contentString() {
        return literal != null ? literal : class_2477.method_10517().standinFormat(key, args);
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(contentString());
        for (class_2561 s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    @Override
    public class_5481 method_30937() {
        // Code points go out in logical order, while the game reorders them through the language
        // for right-to-left text.
        return visitor -> visit(visitor, class_2583.field_24360);
    }

    private boolean visit(class_5224 visitor, class_2583 parent) {
        class_2583 own = style.method_27702(parent);
        if (!class_5481.method_30747(contentString(), own).accept(visitor)) return false;
        for (class_2561 s : siblings) {
            boolean go = s instanceof class_5250 m ? m.visit(visitor, own)
                    : class_5481.method_30747(s.getString(), s.method_10866().method_27702(own)).accept(visitor);
            if (!go) return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 t && Objects.equals(literal, t.literal) && Objects.equals(key, t.key)
                && Arrays.equals(args, t.args) && style.equals(t.style) && siblings.equals(t.siblings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(literal, key, Arrays.hashCode(args), style, siblings);
    }

    @Override
    public String toString() {
        // Gives the plain string, unlike the game, which prints the content, siblings and style.
        return getString();
    }
}
