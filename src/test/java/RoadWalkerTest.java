/*
 * Drives the plugin end to end: each test loads it into a fresh etc instance, sends commands and
 * moves through the loader's hooks as a player would, then reads block ids back from the server. A
 * player subclass records every message it is sent, so tests can check the newest reply with
 * last() or search all of them. The setup order matters: the old properties file is deleted first,
 * so each load writes and reads the defaults unless a test writes its own file.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The plugin's jobs, driven through the stand-in server's hooks. With the default settings a road
 * walked along +z at x 0.5, y 59 has its floor at y 58, air at y 59 to 62, its ceiling at y 63,
 * columns x -1 to 1 and walls at x -2 and 2, two blocks ahead of the player.
 */
class RoadWalkerTest {

    /**
     * JUnit makes a new test instance per test method, so this list starts empty each time.
     */
    private final List<String> messages = new ArrayList<String>();
    private Player player;
    private RoadWalker plugin;

    @BeforeEach
    void load() {
        // With no file present, loading writes the defaults, which the first test reads back.
        new File("RoadWalker.properties").delete();
        // An admin holding /roadwalker; tests about permission and materials replace it.
        player = player(true, "/roadwalker");
        loadPlugin();
    }

    private void loadPlugin() {
        // The new etc instance is set before the plugin is created, enabled and initialized, so
        // its listeners and commands go into this instance.
        etc.instance = new etc();
        plugin = new RoadWalker();
        plugin.enable();
        plugin.initialize();
    }

    private Player player(boolean admin, String... commands) {
        // Overrides sendMessage, which otherwise prints, so replies land in messages.
        return new Player("tester", admin, commands) {
            @Override
            public void sendMessage(String message) {
                messages.add(message);
            }
        };
    }

    private boolean command(String line) {
        // Splits on single spaces like a chat line; callHook answers true only when a listener
        // took the command.
        return (Boolean) etc.getLoader().callHook(PluginLoader.Hook.COMMAND, player, line.split(" "));
    }

    /**
     * Sets the package-private position and yaw the plugin reads, then fires PLAYER_MOVE with an
     * empty from location.
     */
    private void move(double x, double y, double z, float yaw) {
        player.x = x;
        player.y = y;
        player.z = z;
        player.rotation = yaw;
        Location to = new Location();
        to.x = x;
        to.y = y;
        to.z = z;
        etc.getLoader().callHook(PluginLoader.Hook.PLAYER_MOVE, player, new Location(), to);
    }

    /** Walks through the rock along +z, one move a block. */
    private void walk(int fromZ, int toZ) {
        // Both ends are inclusive: walk(0, 4) makes five moves, at z 0 to 4.
        for (int z = fromZ; z <= toZ; z++) {
            move(0.5, 59, z, 0);
        }
    }

    private int block(int x, int y, int z) {
        return etc.getServer().getBlockIdAt(x, y, z);
    }

    private void set(int x, int y, int z, int type) {
        etc.getServer().setBlock(new Block(type, x, y, z));
    }

    /**
     * Throws IndexOutOfBoundsException when no message has arrived.
     */
    private String last() {
        return messages.get(messages.size() - 1);
    }

    @Test
    void loadingWritesDefaultsReadsSettingsAndUnloadingRemovesCommands() throws IOException {
        Properties written = new Properties();
        try (FileReader in = new FileReader("RoadWalker.properties")) {
            written.load(in);
        }
        // Defaults are written as text, so width is the string "3".
        assertEquals("3", written.getProperty("width"));
        assertTrue(etc.getInstance().commands.containsKey("/road"));
        plugin.disable();
        assertTrue(etc.getInstance().commands.isEmpty());

        // Only width is given; with width 5 centred on x 0 the columns run from x -2 to 2, so x 2
        // is air and the wall sits at x 3.
        Files.writeString(Path.of("RoadWalker.properties"), "width=5\n");
        loadPlugin();
        command("/road");
        walk(0, 0);
        assertEquals(0, block(2, 60, 2));
        assertEquals(1, block(3, 60, 2));
    }

    @Test
    void roadModeLaysFloorClearsAirClosesCeilingAndSetsTorches() {
        set(0, 58, 2, 0);
        set(0, 63, 2, 3);
        assertTrue(command("/road"));
        assertEquals("§dYou are now in road builder mode", last());
        walk(0, 4);
        assertEquals(1, block(0, 58, 2));
        assertEquals(1, block(0, 63, 2));
        for (int x = -1; x <= 1; x++) {
            for (int y = 59; y <= 62; y++) {
                assertEquals(0, block(x, y, 2), x + " " + y);
            }
        }
        assertEquals(1, block(2, 60, 2));
        // A torch (id 50) stands at z 4 but none at z 3.
        assertEquals(50, block(1, 62, 4));
        assertEquals(0, block(1, 62, 3));

        command("/road");
        assertEquals("§dYou will no longer build roads", last());
        walk(5, 5);
        // After road mode is off, the block two ahead of z 5 stays rock.
        assertEquals(1, block(0, 60, 7));
    }

    @Test
    void sectionGoesTheWayThePlayerFaces() {
        command("/road");
        // Offsets two blocks ahead for yaw 0, 90, 180 and 270; each turn moves 20 blocks along x
        // so the sections never overlap, and the block behind must stay rock.
        int[][] ahead = {{0, 2}, {-2, 0}, {0, -2}, {2, 0}};
        for (int i = 0; i < 4; i++) {
            int x = 20 * i;
            move(x + 0.5, 59, 0.5, 90 * i);
            assertEquals(0, block(x + ahead[i][0], 60, ahead[i][1]), "yaw " + 90 * i);
            assertEquals(1, block(x - ahead[i][0], 60, -ahead[i][1]), "yaw " + 90 * i);
        }
    }

    @Test
    void rsetSetsBlockTypesByNameAndId() {
        command("/road");
        command("/rset road cobblestone");
        assertEquals("road set to Cobblestone", last());
        command("/rset wall 45");
        command("/rset ceiling glass");
        walk(0, 0);
        // Names resolve through lookup and bare numbers are taken as ids: cobblestone is 4, 45 is
        // brick and glass is 20.
        assertEquals(4, block(0, 58, 2));
        assertEquals(45, block(-2, 60, 2));
        assertEquals(45, block(2, 60, 2));
        assertEquals(20, block(0, 63, 2));

        // "all" sets the floor, the walls and the ceiling together.
        command("/rset all 3");
        walk(1, 1);
        assertEquals(3, block(0, 58, 3));
        assertEquals(3, block(2, 60, 3));
        assertEquals(3, block(0, 63, 3));

        command("/rset road nosuchblock");
        assertEquals("§cUnable to set blocktype to nosuchblock", last());
    }

    @Test
    void rsetSwitchesWallsCeilingsAndTunnelling() {
        command("/road");
        command("/rset all 45");
        command("/rset all off");
        assertEquals("Turning all off", last());
        walk(0, 0);
        // After "all off" the floor is still laid in brick, but walls, ceiling and clearing are
        // not, so x 2, y 63 and the centre stay stone.
        assertEquals(45, block(0, 58, 2));
        assertEquals(1, block(2, 60, 2));
        assertEquals(1, block(0, 63, 2));
        assertEquals(1, block(0, 60, 2));

        command("/rset wall on");
        walk(1, 1);
        assertEquals(45, block(2, 60, 3));
        assertEquals(1, block(0, 63, 3));

        command("/rset ceiling on");
        walk(2, 2);
        assertEquals(45, block(0, 63, 4));
        assertEquals(1, block(0, 60, 4));

        command("/rset tunnel on");
        walk(3, 3);
        assertEquals(0, block(0, 60, 5));
    }

    @Test
    void rsetSetsWidthAndHeight() {
        command("/road");
        command("/rset width 2");
        command("/rset height 2");
        walk(0, 0);
        // Width 2 clears x -1 and 0 and leaves x 1 as rock; height 2 clears y 59 and 60 only.
        assertEquals(0, block(-1, 59, 2));
        assertEquals(0, block(0, 60, 2));
        assertEquals(1, block(1, 60, 2));
        assertEquals(1, block(-2, 60, 2));
        assertEquals(1, block(0, 61, 2));

        command("/rset width wide");
        assertEquals("§cUnrecognized number wide", last());
    }

    @Test
    void rsetSetsDistance() {
        command("/road");
        command("/rset distance 4");
        walk(0, 0);
        // Distance 4 builds four blocks ahead and leaves z 2 untouched.
        assertEquals(0, block(0, 60, 4));
        assertEquals(1, block(0, 60, 2));
    }

    @Test
    void railsRunAboveTheCentreWithABoosterEverySpacing() {
        command("/road");
        command("/rset rail on");
        command("/rset booster type goldblock");
        command("/rset booster spacing 2");
        walk(0, 1);
        // Tracks (66) lie at y 59, the lowest air row; the floor under z 3 is gold (41) while z 2
        // keeps stone.
        assertEquals(66, block(0, 59, 2));
        assertEquals(66, block(0, 59, 3));
        assertEquals(1, block(0, 58, 2));
        assertEquals(41, block(0, 58, 3));
    }

    @Test
    void templateCopiesTheSelectedAreaAndNeedsOne() {
        command("/road template");
        assertTrue(messages.contains("§cSelect an area with /rpos1 and /rpos2 before using template"));
        walk(0, 0);
        // With no selection the template command only reports the error, and walking builds
        // nothing.
        assertEquals(1, block(0, 60, 2));

        // x 10 to 12, y 61 to 63, z 10: gold in the floor's centre, hollow above it
        set(11, 61, 10, 41);
        set(10, 62, 10, 0);
        set(11, 62, 10, 0);
        set(10, 63, 10, 0);
        // Pitch 90 looks straight down from y 70; at x 10 the blocks at y 63 and 62 were cleared,
        // so the first one that isn't air is at y 61, while at x 12 it is y 63.
        player.pitch = 90;
        player.x = 10.5;
        player.y = 70;
        player.z = 10.5;
        command("/rpos1");
        assertEquals("§dpos1 set to (10.0, 61.0, 10.0)", last());
        player.x = 12.5;
        command("/rpos2");
        assertEquals("§dpos2 set to (12.0, 63.0, 10.0)", last());
        player.pitch = 0;

        command("/road template");
        // The template's x 10 to 12 is centred onto x -1 to 1 and its floor row y 61 lands at y
        // 59: the gold goes under the centre, the cleared (11, 62) becomes air at (0, 60) and the
        // rock at (12, 62) stays rock at (1, 60).
        move(0.5, 60, 20.5, 0);
        assertEquals(41, block(0, 59, 21));
        assertEquals(0, block(0, 60, 21));
        assertEquals(1, block(1, 60, 21));
    }

    @Test
    void undoAndRedoOnlyOutsideRoadMode() {
        command("/rundo");
        assertEquals("§cNothing to undo", last());
        command("/road");
        walk(0, 0);
        command("/rundo");
        // Undo and redo are refused in road mode, and the built air at (0, 60, 2) stays.
        assertEquals("You must exit road building mode to use undo", last());
        command("/rredo");
        assertEquals("You must exit road building mode to use redo", last());
        assertEquals(0, block(0, 60, 2));

        command("/road");
        command("/rundo");
        assertEquals(1, block(0, 60, 2));
        command("/rredo");
        assertEquals(0, block(0, 60, 2));
        command("/rredo");
        assertEquals("§cNothing to redo", last());

        // a floor laid in the air, then changed: undo takes both changes back
        command("/road");
        move(0.5, 65, 0, 0);
        command("/rset road glass");
        move(0.5, 65, 0, 0);
        command("/road");
        command("/rundo");
        assertEquals(0, block(0, 64, 2));
    }

    @Test
    void plainPlayerBuildsFromHisInventory() {
        player = player(false, "/roadwalker");
        set(0, 58, 2, 0);
        command("/road");
        walk(0, 0);
        assertEquals("§cYou do not have enough materials to continue building this road", last());
        assertEquals(0, block(0, 58, 2));
        assertEquals(1, block(0, 60, 2));

        // Three stone cover the one floor block missing at y 58; the ceiling is already stone, so
        // one is used and two remain.
        player.getInventory().addItem(new Item(1, 3));
        walk(0, 0);
        assertEquals(1, block(0, 58, 2));
        assertEquals(0, block(0, 60, 2));
        assertEquals(2, new PlayerExt(player).getItemCount(1));
    }

    @Test
    void forbiddenBlocksStopTheBuild() {
        // A listener that forbids every destruction makes the plugin stop before clearing
        // anything.
        etc.getLoader().addListener(PluginLoader.Hook.BLOCK_DESTROYED, new PluginListener() {
            @Override
            public boolean onBlockDestroy(Player player, Block block) {
                return true;
            }
        }, plugin, PluginListener.Priority.MEDIUM);
        command("/road");
        walk(0, 0);
        assertEquals("§cYou do not have permissions to build here.", last());
        assertEquals(1, block(0, 60, 2));
    }

    @Test
    void leavingEndsRoadModeAndDropsTheUndoHistory() {
        command("/road");
        walk(0, 0);
        command("/road");
        command("/road");
        // Disconnecting ends road mode: walking at z 1 later leaves z 3 as rock, and the history
        // is gone, so undo finds nothing and z 2 stays air.
        etc.getLoader().callHook(PluginLoader.Hook.DISCONNECT, player);

        walk(1, 1);
        assertEquals(1, block(0, 60, 3));
        command("/rundo");
        assertEquals("§cNothing to undo", last());
        assertEquals(0, block(0, 60, 2));
    }

    @Test
    void playerWithoutPermissionIsNotHandled() {
        player = player(false);
        // Without /roadwalker the command is not taken, so callHook answers false and nothing is
        // sent or built.
        assertFalse(command("/road"));
        walk(0, 0);
        assertTrue(messages.isEmpty());
        assertEquals(1, block(0, 60, 2));
    }
}
