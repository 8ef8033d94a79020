// Stand-in for Minecraft's PacketByteBuf (class_2540): a self-contained growable byte buffer with the reads and writes payloads use.
package net.minecraft;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class class_2540 {
    private static final int MAX_STRING_LENGTH = 32767;
    private byte[] data = new byte[64];
    private int readerIndex;
    private int writerIndex;

    public class_2540() {
    }

    private void put(int b) {
        if (writerIndex == data.length) {
            data = Arrays.copyOf(data, data.length * 2);
        }
        data[writerIndex++] = (byte) b;
    }

    private int get() {
        if (readerIndex >= writerIndex) {
            throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(1) exceeds writerIndex(" + writerIndex + ")");
        }
        return data[readerIndex++] & 0xFF;
    }

    public boolean isReadable() {
        return writerIndex > readerIndex;
    }

    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    public boolean readBoolean() {
        return get() != 0;
    }

    public class_2540 method_52964(boolean value) {
        put(value ? 1 : 0);
        return this;
    }

    public long readLong() {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = value << 8 | get();
        }
        return value;
    }

    public class_2540 method_52974(long value) {
        for (int shift = 56; shift >= 0; shift -= 8) {
            put((int) (value >>> shift));
        }
        return this;
    }

    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            put(value & 0x7F | 0x80);
            value >>>= 7;
        }
        put(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        for (int i = 0; i < 5; i++) {
            int b = get();
            value |= (b & 0x7F) << (i * 7);
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarInt too big");
    }

    public class_2540 method_10817(Enum<?> value) {
        return method_10804(value.ordinal());
    }

    public <T extends Enum<T>> T method_10818(Class<T> enumClass) {
        return enumClass.getEnumConstants()[method_10816()];
    }

    public class_2540 method_10814(String string) {
        // Only the char count is checked, and with IllegalArgumentException; vanilla throws
        // Netty's EncoderException and also rejects UTF-8 output over three bytes per allowed
        // char.
        if (string.length() > MAX_STRING_LENGTH) {
            throw new IllegalArgumentException("String too big (was " + string.length() + " characters, max " + MAX_STRING_LENGTH + ")");
        }
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        for (byte b : bytes) {
            put(b);
        }
        return this;
    }

    public String method_19772() {
        return method_10800(MAX_STRING_LENGTH);
    }

    public String method_10800(int maxLength) {
        int maxBytes = maxLength * 3;
        int length = method_10816();
        // Vanilla raises Netty's DecoderException for these bad lengths instead of
        // IllegalStateException.
        if (length > maxBytes) {
            throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxBytes + ")");
        }
        if (length < 0 || length > readableBytes()) {
            throw new IllegalStateException("The received encoded string buffer length is not valid (" + length + ")");
        }
        String string = new String(data, readerIndex, length, StandardCharsets.UTF_8);
        readerIndex += length;
        if (string.length() > maxLength) {
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + string.length() + " > " + maxLength + ")");
        }
        return string;
    }

    /** Writes the tag's type byte and then its payload; null is written as the end tag (type 0). */
    public class_2540 method_10794(class_2520 nbt) {
        try {
            DataOutputStream out = new DataOutputStream(new OutputStream() {
                @Override
                public void write(int b) {
                    put(b);
                }
            });
            out.writeByte(nbt == null ? 0 : nbt.method_10711());
            if (nbt != null) {
                nbt.method_10713(out);
            }
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException("Failed to write NBT", e);
        }
        return this;
    }

    public class_2487 method_10798() {
        class_2520 tag;
        try {
            DataInputStream in = new DataInputStream(new InputStream() {
                @Override
                public int read() {
                    return isReadable() ? get() : -1;
                }
            });
            byte type = in.readByte();
            // Reads with no byte budget, while vanilla caps network NBT with a size tracker.
            tag = type == 0 ? null : class_2520.standinRead(type, in);
        } catch (IOException e) {
            throw new IllegalStateException("Failed to read NBT", e);
        }
        if (tag != null && !(tag instanceof class_2487)) {
            throw new IllegalStateException("Not a compound tag: " + tag);
        }
        return (class_2487) tag;
    }
}
