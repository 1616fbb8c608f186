/*
 * Checks the building rules directly, without loading the plugin: the facing and rotation of
 * PlayerExt against Vector.RotatePoint, the undo and redo order of ChangeManager, BlockType's
 * lookups and lists, how CuboidArea turns a selection into road parts, and how LogHandler filters
 * by level. The area and log tests touch shared state, the etc instance and the "Minecraft"
 * logger, and the log test puts its level back in a finally block.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

/**
 * The rules that the jobs rest on.
 */
class RulesTest {

    @Test
    void quarterTurnsFollowTheCompassInWholeBlocks() {
        Player player = new Player("tester", false);
        PlayerExt ext = new PlayerExt(player);
        Vector origin = new Vector(0, 0, 0);
        // yaw 40 points north-west: the first letter counts
        float[] yaws = {0, 90, 180, 270, 40};
        double[] rotations = {0, 90, 180, 270, 90};
        for (int i = 0; i < yaws.length; i++) {
            player.rotation = yaws[i];
            assertEquals(rotations[i], ext.getBlockRotation(), "yaw " + yaws[i]);
            // Turning the offset (0,0,1) by the block rotation must land on the same block as the
            // direction vector.
            Vector ahead = new Vector(0, 0, 1).RotatePoint(origin, ext.getBlockRotation());
            Vector direction = ext.getDirectionVector();
            assertEquals(direction.getBlockX(), ahead.getBlockX(), "yaw " + yaws[i]);
            assertEquals(direction.getBlockZ(), ahead.getBlockZ(), "yaw " + yaws[i]);
        }

        // At 90 degrees cos is 0 and sin is 1, so (-1,0,0) goes to x = -1·0 - 0·1 = 0 and z = -1·1
        // + 0·0 = -1.
        Vector turned = new Vector(-1, 0, 0).RotatePoint(origin, 90);
        assertEquals(0, turned.getBlockX());
        assertEquals(-1, turned.getBlockZ());
        // Offset from the pivot is dx 1, dz 0; at 270 degrees sin is -1, so x = 0.5 + 0 = 0.5
        // (block 0), z = 0.5 - 1 = -0.5 (block -1), and y stays 7.
        turned = new Vector(1.5, 7, 0.5).RotatePoint(new Vector(0.5, 0, 0.5), 270);
        assertEquals(0, turned.getBlockX());
        assertEquals(7, turned.getBlockY());
        assertEquals(-1, turned.getBlockZ());
    }

    @Test
    void changesUndoNewestFirstAndRedoWhatWasUndone() {
        List<String> done = new ArrayList<String>();
        ChangeManager manager = new ChangeManager();
        assertThrows(IllegalStateException.class, manager::undo);
        manager.addChangeable(change("a", done));
        manager.addChangeable(change("b", done));
        manager.undo();
        manager.undo();
        assertThrows(IllegalStateException.class, manager::undo);
        manager.redo();
        // Undo runs newest first, and redo reapplies the oldest undone change.
        assertEquals(List.of("undo b", "undo a", "redo a"), done);

        // With a applied and b undone, adding c drops b, so there is nothing to redo.
        manager.addChangeable(change("c", done));
        assertThrows(IllegalStateException.class, manager::redo);
        manager.clear();
        assertThrows(IllegalStateException.class, manager::undo);
    }

    private Changeable change(String name, List<String> done) {
        return new Changeable() {
            public void undo() {
                done.add("undo " + name);
            }

            public void redo() {
                done.add("redo " + name);
            }
        };
    }

    @Test
    void blockTypesByNameAndId() {
        assertEquals(4, BlockType.lookup("cobblestone").getID());
        assertEquals(41, BlockType.lookup("goldBLOCK").getID());
        assertEquals(41, BlockType.lookup("Gold Block").getID());
        assertNull(BlockType.lookup("nosuchblock"));
        assertEquals("Minecart Tracks", BlockType.fromID(66).getName());
        // Ids stop at 91, so 92 gives null.
        assertNull(BlockType.fromID(92));

        assertTrue(BlockType.canPassThrough(0));
        // Water passes through but is not placed last; torches are both, and air only passes
        // through.
        assertTrue(BlockType.canPassThrough(8));
        assertTrue(BlockType.canPassThrough(50));
        assertFalse(BlockType.canPassThrough(1));
        assertTrue(BlockType.shouldPlaceLast(50));
        assertTrue(BlockType.shouldPlaceLast(66));
        assertFalse(BlockType.shouldPlaceLast(0));
        assertFalse(BlockType.shouldPlaceLast(1));
    }

    @Test
    void areaTurnsIntoFloorCeilingWallsAndAirCentredOnX() {
        etc.instance = new etc();
        // The only air in the area, at (6, 61, 5), must come back as the one part with block type
        // 0.
        etc.getServer().setBlock(new Block(0, 6, 61, 5));
        // corners given the other way round
        List<RoadPart> parts = new CuboidArea(new Vector(7, 62, 6), new Vector(5, 60, 5)).getRoadParts();
        // 3 by 3 by 2 blocks give 18 parts, whichever way round the corners are given.
        assertEquals(18, parts.size());
        for (RoadPart part : parts) {
            int x = part.vector.getBlockX();
            int y = part.vector.getBlockY();
            int z = part.vector.getBlockZ();
            // The x range 5 to 7 is centred to -1 to 1, and y 60 to 62 becomes 0 to 2.
            assertTrue(x >= -1 && x <= 1 && z >= 1 && z <= 2, part.vector.toString());
            PartType expected = y == 0 ? PartType.ROAD : y == 2 ? PartType.CEILING : x == 0 ? PartType.AIR : PartType.WALL;
            assertEquals(expected, part.partType, part.vector.toString());
            assertEquals(x == 0 && y == 1 && z == 1 ? 0 : 1, part.blockType, part.vector.toString());
        }
    }

    @Test
    void logLevelFiltersAndKeepsOutABadName() {
        List<String> logged = new ArrayList<String>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        // LogHandler's records reach this handler through the logger named "Minecraft", prefixed
        // with "[RoadWalker] ".
        Logger logger = Logger.getLogger("Minecraft");
        logger.addHandler(handler);
        try {
            assertTrue(LogHandler.setLogLevel("WARNING"));
            LogHandler.info("dropped");
            LogHandler.warning("kept");
            // A bad level name answers false and logs a warning, while the WARNING level stays in
            // force, so the next info is still dropped.
            assertFalse(LogHandler.setLogLevel("LOUD"));
            LogHandler.info("still dropped");
            assertEquals(List.of("[RoadWalker] kept", "[RoadWalker] Failed to parse log-level, using default."), logged);
        } finally {
            logger.removeHandler(handler);
            // Sets INFO back so later tests see info messages again.
            LogHandler.setLogLevel(Level.INFO);
        }
    }
}
