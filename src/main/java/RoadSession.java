import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles deposition of the blocks for a road and keeps an undo list
 *
 */
public class RoadSession implements Changeable {

    private PlayerExt player;
    private List<WorldBlock> queue;
    private PlayerSettings settings;

    /**
     * List of changeset data.  Each placed block is recorded as one change holding
     * the original world block and the block that replaced it.
     */
    private List<Change> changeset;

    public RoadSession(PlayerExt player, PlayerSettings settings) {
        changeset = new ArrayList<Change>();
        this.player = player;
        this.settings = settings;
    }

    public RoadSession(Player player, PlayerSettings settings) {
        this(new PlayerExt(player), settings);
    }

    /**
     * Returns true if should be using inventory
     *
     * @return
     */
    private boolean shouldUseInventory() {
        // admins do not use inventory
        if (!player.player.isAdmin()) {
            return settings.isUseInventory();
        }else{
            return false;
        }
    }

    /**
     * Commits queued blocks to the server
     */
    public void commit() {
        try {
            // check if player can edit all the blocks there
            for (WorldBlock wb : queue) {
                WorldBlock currentBlock = WorldHelper.getWorldBlock(wb.vector);
                int oldStatus = currentBlock.block.getStatus();
                int oldType = currentBlock.block.getType();

                currentBlock.block.setStatus(3);
                currentBlock.block.setType(BlockType.BEDROCK.getID());

                if (player.canDestroyBlock(currentBlock.block)) {
                    continue;
                } else {
                    currentBlock.block.setStatus(oldStatus);
                    currentBlock.block.setType(oldType);
                    player.SendErrorMessage("You do not have permissions to build here.");
                    LogHandler.debug("No permissions, returning.");
                    return;
                }
            }

            // deposit torches and boosters after the blocks
            ArrayList<WorldBlock> tmpQueue = new ArrayList<WorldBlock>();

            // commit each block
            for (WorldBlock block : queue) {
                // add block to backup list
                // skip blocks such as torches and signs which can/must be placed after their base block
                if (BlockType.shouldPlaceLast(block.block.getType())) {
                    tmpQueue.add(block);
                    continue;
                }
                // get current block
                WorldBlock worldBlock = WorldHelper.getWorldBlock(block.vector);

                // add to changeset counter
                Change change = new Change();
                change.original = worldBlock;
                change.current = block;

                changeset.add(change);

                // remove item from players inventory if using inventory mode
                if (shouldUseInventory()) {
                    player.removeItem(block.block.getType(), 1);
                }

                // set block
                setBlock(block.block);
            }

            //place torches asfter their base block
            for (WorldBlock block : tmpQueue) {
                // get current block
                WorldBlock worldBlock = WorldHelper.getWorldBlock(block.vector);

                // add to changeset counter
                Change change = new Change();
                change.original = worldBlock;
                change.current = block;

                changeset.add(change);

                // remove item from players inventory if using inventory mode
                if (shouldUseInventory()) {
                    player.removeItem(block.block.getType(), 1);
                }


                // set block
                setBlock(block.block);
            }
        } catch (Throwable e) {
            // failures are ignored, the queue is cleared in any case
        } finally {
            // clear queue
            LogHandler.debug(String.format("Clearing queue of size %d", queue.size()));
            queue.clear();
        }
    }

    /**
     * Set block to world
     * 
     * @param block
     */
    private void setBlock(Block block) {
        etc.getServer().setBlock(block);
    }

    /**
     * Checks if a player has enough materials to perform an operation
     *
     * @param parts
     * @return
     */
    private boolean checkMaterials(List<RoadPart> parts) {
        // Check player has enough materials
        // Admins dont need items
        if (!shouldUseInventory()) {
            return true;
        }

        // get number of each type of RoadPart in list
        HashMap<Integer, Integer> typeCount = new HashMap<Integer, Integer>();
        for (RoadPart part : parts) {
            // air is no material
            if (part.blockType == 0) {
                continue;
            }
            if (typeCount.get(part.blockType) == null) {
                typeCount.put(part.blockType, 1);
            } else {
                typeCount.put(part.blockType, typeCount.get(part.blockType) + 1);
            }
        }

        // loop through types and check against inventory
        for (Map.Entry<Integer, Integer> ent : typeCount.entrySet()) {
            Integer type = ent.getKey();
            Integer requiredAmount = ent.getValue();

            if (player.getItemCount(type) < requiredAmount) {
                player.SendErrorMessage("You do not have enough materials to continue building this road");
                return false;
            }
        }

        // all materials ok
        return true;
    }

    public boolean AddBlocks(List<RoadPart> parts) {
        if (queue == null) {
            queue = new ArrayList<WorldBlock>();
        }

        if (!checkMaterials(parts)) {
            return false;
        }

        // Load parts into blocks
        for (RoadPart part : parts) {
            Block block = new Block(part.blockType, part.vector.getBlockX(), part.vector.getBlockY(), part.vector.getBlockZ());
            WorldBlock wb = new WorldBlock(part.vector, block);
            queue.add(wb);
        }
        return true;
    }

    /**
     * Undo last commit
     */
    @Override
    public void undo() {
        // newest first, so a block changed twice ends as it was before the first change
        for (int i = changeset.size() - 1; i >= 0; i--) {
            setBlock(changeset.get(i).original.block);
        }
    }

    @Override
    public void redo() {
        for (Change change : changeset) {
            setBlock(change.current.block);

        }
    }
}
