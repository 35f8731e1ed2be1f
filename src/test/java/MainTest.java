/*
 * Drives the plugin through the stub server: each test starts fresh worlds named world and
 * my_world, loads the plugin into a temporary plugins folder, runs console commands through
 * Server.run, then checks DLQuadro/paintings.yml and the messages logged under DLQuadro. Ticks
 * pass only on a tick command, so restoration is checked before and after its delay.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.entity.Painting;
import org.bukkit.event.*;
import org.bukkit.event.hanging.HangingPlaceEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
    final List<String> logged = new ArrayList<>();
    @TempDir
    Path plugins;
    JavaPlugin plugin;

    @BeforeEach
    void start() throws Exception {
        // add always returns true, so each message is captured and still published; the list is
        // not cleared by a second start.
        Logger.getLogger("DLQuadro").setFilter(record -> logged.add(record.getMessage()));
        Bukkit.startServer("world", "my_world");
        plugin = JavaPlugin.load(plugins.toFile());
    }

    Path file() { return plugins.resolve("DLQuadro/paintings.yml"); }

    @Test
    void enableMakesTheFileAndQueuesTheRestoreAndDisableLogs() throws Exception {
        assertEquals("paintings: {}\n", Files.readString(file()));
        Server.run("tick 20");
        plugin.onDisable();
        assertEquals(List.of("Criado arquivo paintings.yml", "DLQuadro habilitado!", "Restaurando pinturas salvas...",
                "Nenhuma pintura encontrada para restaurar.", "DLQuadro desabilitado!"), logged);
    }

    @Test
    void placeRecordsALaterPaintingInTheBlockReplacesAndACancelledOneIsNotRecorded() throws Exception {
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void cancel(HangingPlaceEvent event) { event.setCancelled(((Painting) event.getEntity()).getArt() == Art.ALBAN); }
        }, plugin);
        // All three are on one block: AZTEC replaces the KEBAB record, while the cancelled ALBAN
        // is removed by Server.call and leaves AZTEC recorded.
        Server.run("place world 0 64 0 KEBAB SOUTH", "place world 0 64 0 AZTEC EAST", "place world 0 64 0 ALBAN NORTH");
        assertEquals("paintings:\n  world_0_64_0: {world: world, art: AZTEC, facing: EAST}\n", Files.readString(file()));
    }

    @Test
    void anyBreakForgetsItsRecordAndAnUnrecordedOneLeavesTheFileAlone() throws Exception {
        Server.run("place world 0 64 0 KEBAB SOUTH", "place world 1 64 0 KEBAB SOUTH", "break world 0 64 0",
                "break world 1 64 0 EXPLOSION");
        assertEquals("paintings: {}\n", Files.readString(file()));
        assertTrue(logged.contains("Registro da pintura removido de world_1_64_0 (Causa: EXPLOSION)"));
        World world = Bukkit.getWorld("world");
        world.spawn(new Location(world, 2, 64, 0), Painting.class);
        // The painting at 2 64 0 was spawned with no place event, so it has no record; with the
        // file deleted, its break must not write the file back.
        Files.delete(file());
        Server.run("break world 2 64 0");
        assertFalse(Files.exists(file()));
    }

    @Test
    void restartRestoresAfterTwentyTicksSkipsPresentPaintingsAndKeepsUnloadedAndFaultyRecords() throws Exception {
        Server.run("place world 0 64 0 KEBAB SOUTH", "place my_world 10 64 -5 AZTEC WEST", "place world 2 64 0 KEBAB SOUTH",
                "place world 3 64 0 KEBAB SOUTH", "place world 100 64 0 KEBAB SOUTH");
        // Adds a record for a world that does not exist and one whose art Art lacks.
        String records = Files.readString(file()) + "  nowhere_0_64_0: {world: nowhere, art: KEBAB, facing: SOUTH}\n"
                + "  world_1_64_0: {world: world, art: NOPE, facing: SOUTH}\n";
        Files.writeString(file(), records);
        // A second start clears the worlds and their paintings and loads a new plugin, as a
        // restart would.
        start();
        // Block x 100 shifted right by 4 is chunk 6, so the world_100_64_0 record lies in an
        // unloaded chunk.
        Bukkit.getWorld("world").getChunkAt(6, 0).unload();
        // Each STONE block is behind a recorded painting, opposite its facing: 0 64 -1 is north of
        // the south-facing one, and 11 64 -5 is east of the west-facing one.
        Server.run("block world 0 64 -1 STONE", "block my_world 11 64 -5 STONE", "place world 3 64 0 KEBAB SOUTH", "tick 19");
        World world = Bukkit.getWorld("my_world");
        assertEquals(List.of(), world.getEntities());
        Server.run("tick 1");
        assertTrue(logged.contains("Restauração de pinturas concluída. Tentativas: 2, Já existentes/Puladas: 1, Erros: 3"));
        // No record is dropped, not even the faulty ones or the one in the unloaded chunk.
        assertEquals(records, Files.readString(file()));
        Painting painting = (Painting) world.getEntities().get(0);
        assertEquals(List.of(new Location(world, 10, 64, -5), "AZTEC", "WEST"),
                List.of(painting.getLocation(), painting.getArt().name(), painting.getFacing().name()));
    }
}
