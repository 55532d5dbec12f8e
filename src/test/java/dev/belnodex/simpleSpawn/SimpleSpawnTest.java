/*
 * Runs the plug-in end to end: each server(...) call builds a new ServerConsole, feeds it console
 * lines, and sends everything it prints into one shared buffer. Tests then compare output() with
 * the expected lines or read the YAML files left on disk. The data folder is emptied before each
 * test but kept across servers within a test, so a later server sees what an earlier one saved.
 */
package dev.belnodex.simpleSpawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.ServerConsole;

// The plug-in as the (stand-in) server loads it: plugin.yml, a fresh Main, onEnable, then typed console lines.
class SimpleSpawnTest {

    /**
     * This path is relative to the working directory and matches JavaPlugin's plugins/<name>
     * folder for the name SimpleSpawn.
     */
    private static final File DATA = new File("plugins/SimpleSpawn");
    /**
     * config.yml holds this prefix with & in place of §, and the plug-in's output shows it
     * translated.
     */
    private static final String PREFIX = "§8[§2SimpleSpawn§8] §7";
    private static final String NO_PERMS = PREFIX + "§cYou do not have permission to do that.";
    private static final String SET = "steve: " + PREFIX + "§aThe spawn has been set.";
    private static final String USAGE = "console: " + PREFIX + "§cUsage: /simplespawn <about|reload>";

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void clearDataFolder() {
        // listFiles gives null while the folder does not exist yet; only the files inside are
        // deleted, not the folder itself.
        File[] files = DATA.listFiles();
        for (File file : files == null ? new File[0] : files) {
            file.delete();
        }
    }

    private ServerConsole server(String... lines) {
        ServerConsole server = new ServerConsole(new PrintStream(out, true, StandardCharsets.UTF_8));
        for (String line : lines) {
            server.handle(line);
        }
        return server;
    }

    private List<String> output() {
        return out.toString(StandardCharsets.UTF_8).lines().toList();
    }

    /**
     * This is a literal replacement, not a regex one; text that is not found leaves the file as it
     * was.
     */
    private static void replace(String file, String text, String by) throws IOException {
        Path path = new File(DATA, file).toPath();
        Files.writeString(path, Files.readString(path).replace(text, by));
    }

    @Test
    void firstStartWritesTheFilesAndTakesThePrefixFromConfig() throws IOException {
        // Constructing the server enables the plug-in and stop disables it, after which all three
        // files must exist.
        server().stop();
        for (String name : List.of("config.yml", "data.yml", "messages.yml")) {
            assertTrue(new File(DATA, name).isFile(), name);
        }
        replace("config.yml", "&8[&2SimpleSpawn&8] &7", "&6[Spawn] ");
        // A fresh server reads the edited prefix, and the console gets the player-only answer.
        server("console /spawn");
        assertEquals(List.of("console: §6[Spawn] §cOnly a player can use this command."), output());
    }

    @Test
    void setSpawnStoresWhereThePlayerStands() {
        // Each attempt is refused: the console is no player, steve is not yet an operator, and the
        // extra argument gets the usage answer, so no spawn world is stored.
        server("join steve", "console /setspawn", "steve /setspawn", "op steve", "steve /setspawn here");
        assertNull(YamlConfiguration.loadConfiguration(new File(DATA, "data.yml")).getString("spawn.world"));
        // This server uses the same folder, but steve must join and be made an operator again
        // before setting the spawn.
        server("join steve", "op steve", "move steve world_nether 10.5 70 -3 90 10", "steve /setspawn");
        FileConfiguration data = YamlConfiguration.loadConfiguration(new File(DATA, "data.yml"));
        assertEquals("world_nether", data.getString("spawn.world"));
        assertEquals(List.of(10.5, 70.0, -3.0, 90.0, 10.0),
                Stream.of("x", "y", "z", "yaw", "pitch").map(key -> data.getDouble("spawn." + key)).toList());
        assertEquals(List.of("console: " + PREFIX + "§cOnly a player can use this command.", "steve: " + NO_PERMS,
                "steve: " + PREFIX + "§cUsage: /setspawn", SET), output());
    }

    @Test
    void spawnSendsThePlayerToTheSpawn() {
        // The first /spawn runs before any spawn exists; the teleport line is printed by the
        // server's player when it moves.
        server("join steve", "op steve", "steve /spawn", "move steve world_nether 10.5 70 -3 90 10", "steve /setspawn",
                "move steve world 0 64 0 0 0", "steve /spawn");
        assertEquals(List.of("steve: " + PREFIX + "§cNo spawn has been set yet.", SET,
                "steve teleported to world_nether 10.5 70.0 -3.0 90.0 10.0",
                "steve: " + PREFIX + "§aYou have been sent to the spawn."), output());
    }

    @Test
    void joiningPlayerIsSentToTheSpawnOnceOneIsSet() {
        // alex and steve joined before the spawn was set, so only bob, who joins afterwards, is
        // teleported.
        server("join alex", "join steve", "op steve", "move steve world_nether 10.5 70 -3 90 10", "steve /setspawn",
                "join bob");
        assertEquals(List.of(SET, "bob teleported to world_nether 10.5 70.0 -3.0 90.0 10.0"), output());
    }

    @Test
    void aboutShowsWhatPluginYmlSays() {
        server("console /simplespawn about");
        // Authors prints as a list, hence the brackets.
        assertEquals(List.of("console: " + PREFIX, "console: " + PREFIX + "§7Name: §eSimpleSpawn",
                "console: " + PREFIX + "§7Authors: §e[belnodex]", "console: " + PREFIX + "§7Version: §e1.0",
                "console: " + PREFIX + "§7MC-Version: §e1.20", "console: " + PREFIX), output());
    }

    @Test
    void reloadRecreatesADeletedConfig() {
        // steve lacks the permission; both the missing subcommand and the unknown foo get the
        // usage line.
        ServerConsole server = server("join steve", "steve /simplespawn reload", "console /simplespawn",
                "console /simplespawn foo");
        assertTrue(new File(DATA, "config.yml").delete());
        server.handle("console /simplespawn reload");
        assertTrue(new File(DATA, "config.yml").isFile());
        assertEquals(List.of("steve: " + NO_PERMS, USAGE, USAGE, "console: " + PREFIX + "§7Reloading the files...",
                "console: " + PREFIX + "§aThe files have been reloaded."), output());
    }

    @Test
    void commandsAnswerWithReloadedMessages() throws IOException {
        ServerConsole server = server("join steve", "op steve");
        replace("messages.yml", "No spawn has been set yet.", "Set a spawn first.");
        server.handle("steve /simplespawn reload");
        // This drops the reload messages so that only the answer to /spawn is compared.
        out.reset();
        server.handle("steve /spawn");
        assertEquals(List.of("steve: " + PREFIX + "§cSet a spawn first."), output());
    }

    @Test
    void tabCompletionOffersReloadOnlyWithItsPermission() {
        // The trailing space leaves an empty last word, so steve is offered both about and reload,
        // while alex, who is no operator, gets only about.
        server("join alex", "join steve", "op steve", "tab alex /simplespawn ", "tab steve /simplespawn ",
                "tab steve /simplespawn re");
        assertEquals(List.of("alex: [about]", "steve: [about, reload]", "steve: [reload]"), output());
    }
}
