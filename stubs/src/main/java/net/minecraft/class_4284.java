// Stand-in for Minecraft's DataFixTypes (class_4284): no data fixing here, so a persistent state passes null.
package net.minecraft;

public enum class_4284 {
}
