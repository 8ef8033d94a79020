// Stand-in for Minecraft's DimensionType (class_2874): sky light, ceiling, bottom y and height of a world.
package net.minecraft;

public record class_2874(boolean comp_642, boolean comp_643, int comp_651, int comp_652) {
}
