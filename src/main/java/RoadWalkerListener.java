/**
 * Receives listener events and passes them to the main class
 *
 */
public class RoadWalkerListener extends PluginListener {

    /**
     * Every event is forwarded unchanged to this plugin, which holds all per-player state.
     */
    private RoadWalker _plugin;

    public RoadWalkerListener(RoadWalker plugin) {
        _plugin = plugin;
    }

    public boolean onCommand(Player player, String[] split) {
        // The plugin's result is passed straight back, so commands it does not recognise return
        // false.
        return _plugin.onPlayerCommand(player, split);
    }

    public void onDisconnect(Player player) {
        _plugin.onDisconnect(player);
    }

    public void onPlayerMove(Player player, Location from, Location to) {
        _plugin.onPlayerMove(player, from, to);
    }
}
