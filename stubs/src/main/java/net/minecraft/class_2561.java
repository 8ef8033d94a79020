// Stand-in for Minecraft's Text (class_2561): chat text, literal or translatable, turned into a string with the lang files.
package net.minecraft;

import com.mojang.brigadier.Message;
import java.util.List;

public interface class_2561 extends Message, class_5348 {
    class_2583 method_10866();

    List<class_2561> method_10855();

    class_5250 method_27661();

    class_5481 method_30937();

    static class_5250 method_43470(String text) {
        return new class_5250(text, null, new Object[0]);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args.clone());
    }

    static class_5250 method_43473() {
        return new class_5250("", null, new Object[0]);
    }

    static class_2561 method_30163(String text) {
        return method_43470(text);
    }
}
