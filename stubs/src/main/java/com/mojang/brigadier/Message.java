// Stand-in for Brigadier's Message: a text that can be turned into a plain string.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
