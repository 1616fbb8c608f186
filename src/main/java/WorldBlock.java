/**
 * A block of the world with the position it stands at.
 */
public class WorldBlock {

    public Vector vector;
    public Block block;

    public WorldBlock(Vector vector, Block block) {
        this.vector = vector;
        this.block = block;
    }
}
