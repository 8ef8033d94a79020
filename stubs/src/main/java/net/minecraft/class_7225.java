// Stand-in for Minecraft's RegistryWrapper (class_7225) and its WrapperLookup (class_7874): what NBT writers are handed.
package net.minecraft;

public interface class_7225<T> {
    interface class_7874 {
    }
}
