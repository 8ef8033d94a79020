// Stand-in for Minecraft's NbtIo (class_2507): writes/reads a compound as binary NBT in a file (stand-in-only method names).
package net.minecraft;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class class_2507 {
    private class_2507() {}

    public static void write(class_2487 nbt, Path file) {
        try {
            Files.createDirectories(file.getParent());
            try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(file))) {
                // Writes no root name after the type byte, unlike vanilla's files, which hold an
                // empty name string there.
                out.writeByte(nbt.method_10711());
                nbt.method_10713(out);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class_2487 read(Path file) {
        if (!Files.isRegularFile(file)) return null;
        try (DataInputStream in = new DataInputStream(Files.newInputStream(file))) {
            return (class_2487) class_2520.standinRead(in.readByte(), in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
