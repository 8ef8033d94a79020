package com.velmetec;

import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** A fresh singleplayer game per test, started and stopped as the start does. */
abstract class GameTest {
    @TempDir
    Path save;
    Host host;

    @BeforeEach
    void startGame() {
        host = new Host(save, "Player", 4);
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
