package com.velmetec;

import com.velmetec.data.ChartData;
import com.velmetec.data.ChartHolder;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** A fresh singleplayer game per test, started and stopped as the start does. */
abstract class GameTest {
    @TempDir
    Path save;
    Host host;
    class_3222 p;
    class_3218 w;
    ChartData ch;

    @BeforeEach
    void startGame() {
        host = new Host(save, "Player", 4);
        p = host.player;
        w = p.method_51469();
        ch = ChartHolder.of(p);
    }

    @AfterEach
    void stopGame() {
        host.stop();
    }

    /** The messages the server player has been sent so far, as they read. */
    List<String> said() {
        return host.player.messages.stream().map(m -> m.text().getString()).toList();
    }
}
