// Stand-in for Minecraft's NbtElement (class_2520): a typed NBT value with vanilla's binary form.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    byte field_33258 = 8;
    byte field_33260 = 10;

    byte method_10711();

    class_2520 method_10707();

    void method_10713(DataOutput out) throws IOException;

    default String method_10714() {
        return toString();
    }

    // Stand-in only: reads one payload of the given type, as method_10713 wrote it.
    static class_2520 standinRead(byte type, DataInput in) throws IOException {
        switch (type) {
            case 1: return class_2481.method_23233(in.readByte());
            case 3: return class_2497.method_23247(in.readInt());
            case 4: return class_2503.method_23251(in.readLong());
            case 5: return class_2494.method_23244(in.readFloat());
            case 6: return class_2489.method_23241(in.readDouble());
            case 8: return class_2519.method_23256(in.readUTF());
            case 9: {
                byte held = in.readByte();
                int size = in.readInt();
                class_2499 list = new class_2499();
                for (int i = 0; i < size; i++) list.add(standinRead(held, in));
                return list;
            }
            case 10: {
                class_2487 nbt = new class_2487();
                byte t;
                while ((t = in.readByte()) != 0) {
                    String key = in.readUTF();
                    nbt.method_10566(key, standinRead(t, in));
                }
                return nbt;
            }
            // Shorts (type 2) and the array tags (7, 11, 12), which vanilla reads, end up here and
            // fail.
            default: throw new IOException("Unknown NBT type " + type);
        }
    }
}
