// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload type, per direction.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.NetworkingImpl;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public interface PayloadTypeRegistry<B extends class_2540> {
    /** Fabric returns the registered CustomPayload.Type; nothing here reads it. */
    <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec);

    static PayloadTypeRegistry<class_2540> playC2S() {
        return NetworkingImpl.PLAY_C2S;
    }

    static PayloadTypeRegistry<class_2540> playS2C() {
        return NetworkingImpl.PLAY_S2C;
    }
}
