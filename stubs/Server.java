/**
 * Stands in for the server mod's class Server: a world of block ids, generated flat (stone below
 * y 64, air from 64 up) until a block is set.
 */

import java.util.Arrays;
import java.util.TreeMap;

public class Server {

    /** Set blocks by x, y, z */
    final TreeMap<int[], Integer> world = new TreeMap<int[], Integer>(Arrays::compare);

    static int generatedIdAt(int y) {
        return y < 64 ? 1 : 0;
    }

    public int getBlockIdAt(int x, int y, int z) {
        return world.getOrDefault(new int[] {x, y, z}, generatedIdAt(y));
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(getBlockIdAt(x, y, z), x, y, z);
    }

    public void setBlock(Block block) {
        world.put(new int[] {block.getX(), block.getY(), block.getZ()}, block.getType());
    }
}
