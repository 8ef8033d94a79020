// Stand-in for Minecraft's PlayerInventory (class_1661): 36 main slots (0-8 hotbar), 4 armor slots (36-39) and the
// off hand (40); the selected hotbar slot; ticks each stack's item with its slot.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 {
    public final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));
    public final List<class_1799> field_7548 = new ArrayList<>(Collections.nCopies(4, class_1799.field_8037));
    public final List<class_1799> field_7544 = new ArrayList<>(Collections.nCopies(1, class_1799.field_8037));
    public final class_1657 field_7546;
    public int field_7545;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    public int method_5439() {
        return field_7547.size() + field_7548.size() + field_7544.size();
    }

    private List<class_1799> listOf(int slot) {
        if (slot < field_7547.size()) return field_7547;
        return slot < field_7547.size() + field_7548.size() ? field_7548 : field_7544;
    }

    private int indexOf(int slot) {
        if (slot < field_7547.size()) return slot;
        return slot < field_7547.size() + field_7548.size() ? slot - field_7547.size()
                : slot - field_7547.size() - field_7548.size();
    }

    public class_1799 method_5438(int slot) {
        if (slot < 0 || slot >= method_5439()) return class_1799.field_8037;
        return listOf(slot).get(indexOf(slot));
    }

    public void method_5447(int slot, class_1799 stack) {
        if (slot >= 0 && slot < method_5439()) listOf(slot).set(indexOf(slot), stack);
    }

    public class_1799 method_7391() {
        return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037;
    }

    public boolean method_7394(class_1799 stack) {
        // Unlike the game, the selected hotbar stack and the off-hand stack are not tried first;
        // only the main slots are filled, in index order.
        for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
            class_1799 s = field_7547.get(i);
            if (class_1799.method_31577(s, stack) && s.method_7947() < s.method_7914()) {
                int moved = Math.min(stack.method_7947(), s.method_7914() - s.method_7947());
                s.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
            if (field_7547.get(i).method_7960()) {
                field_7547.set(i, stack.method_7972());
                stack.method_7939(0);
            }
        }
        return stack.method_7960();
    }

    public void method_7381() {
        for (List<class_1799> list : List.of(field_7547, field_7548, field_7544)) {
            for (int i = 0; i < list.size(); i++) {
                class_1799 stack = list.get(i);
                if (!stack.method_7960()) {
                    stack.method_27320(field_7546);
                    stack.method_7917(field_7546.method_37908(), field_7546, i, list == field_7547 && i == field_7545);
                }
            }
        }
    }
}
