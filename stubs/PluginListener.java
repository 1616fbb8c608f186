/**
 * Stands in for the server mod's class PluginListener: each hook does nothing unless overridden.
 */
public class PluginListener {

    public enum Priority {
        MEDIUM
    }

    public boolean onCommand(Player player, String[] split) {
        return false;
    }

    public void onPlayerMove(Player player, Location from, Location to) {
    }

    public void onDisconnect(Player player) {
    }

    /**
     * True: this block may not be destroyed.
     */
    public boolean onBlockDestroy(Player player, Block block) {
        return false;
    }
}
