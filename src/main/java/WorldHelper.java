public class WorldHelper {

    /**
     * The server's block at that position, with its vector.
     */
    public static WorldBlock getWorldBlock(Vector vector) {
        Block block = etc.getServer().getBlockAt(vector.getBlockX(), vector.getBlockY(), vector.getBlockZ());
        return new WorldBlock(vector, block);
    }
}
