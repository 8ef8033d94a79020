// Stand-in for Minecraft's NbtList (class_2499): an ordered list of NBT tags of one type (type 9).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> values = new ArrayList<>();
    private byte type;

    @Override
    public byte method_10711() {
        return 9;
    }

    public int method_10601() {
        return type;
    }

    @Override
    public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        copy.type = type;
        for (class_2520 v : values) copy.values.add(v.method_10707());
        return copy;
    }

    @Override
    public void method_10713(DataOutput out) throws IOException {
        out.writeByte(values.isEmpty() ? 0 : type);
        out.writeInt(values.size());
        for (class_2520 v : values) v.method_10713(out);
    }

    private void accept(class_2520 e) {
        byte t = e.method_10711();
        if (type == 0) {
            type = t;
        } else if (type != t) {
            throw new UnsupportedOperationException("Trying to add tag of type " + t + " to list of " + type);
        }
    }

    @Override
    public class_2520 get(int i) {
        return values.get(i);
    }

    @Override
    public class_2520 set(int i, class_2520 e) {
        accept(e);
        return values.set(i, e);
    }

    @Override
    public void add(int i, class_2520 e) {
        accept(e);
        values.add(i, e);
    }

    @Override
    public class_2520 remove(int i) {
        class_2520 old = values.remove(i);
        if (values.isEmpty()) type = 0;
        return old;
    }

    @Override
    public int size() {
        return values.size();
    }

    public class_2487 method_10602(int i) {
        return i >= 0 && i < values.size() && values.get(i) instanceof class_2487 c ? c : new class_2487();
    }

    public String method_10608(int i) {
        if (i < 0 || i >= values.size()) return "";
        class_2520 e = values.get(i);
        return e.method_10711() == 8 ? e.method_10714() : e.toString();
    }

    public int method_10600(int i) {
        return i >= 0 && i < values.size() && values.get(i) instanceof class_2497 n ? n.method_10701() : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append(values.get(i));
        }
        return sb.append(']').toString();
    }
}
