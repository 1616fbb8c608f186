/**
 * Stands in for the server mod's class PluginLoader: keeps the listeners of each hook and calls them.
 */

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

public class PluginLoader {

    public enum Hook {
        COMMAND, PLAYER_MOVE, DISCONNECT, BLOCK_DESTROYED
    }

    private final EnumMap<Hook, List<PluginListener>> listeners = new EnumMap<Hook, List<PluginListener>>(Hook.class);

    /**
     * The plugin and priority are ignored in this stub, so listeners run in the order added,
     * whereas the server mod orders them by priority.
     */
    public void addListener(Hook hook, PluginListener listener, Plugin plugin, PluginListener.Priority priority) {
        listeners.computeIfAbsent(hook, h -> new ArrayList<PluginListener>()).add(listener);
    }

    /**
     * Answers true when a listener took the command or forbids the block's destruction.
     */
    public Object callHook(Hook hook, Object... parameters) {
        for (PluginListener listener : listeners.getOrDefault(hook, new ArrayList<PluginListener>())) {
            switch (hook) {
            case COMMAND:
                if (listener.onCommand((Player) parameters[0], (String[]) parameters[1])) {
                    return true;
                }
                break;
            case PLAYER_MOVE:
                listener.onPlayerMove((Player) parameters[0], (Location) parameters[1], (Location) parameters[2]);
                break;
            case DISCONNECT:
                listener.onDisconnect((Player) parameters[0]);
                break;
            case BLOCK_DESTROYED:
                if (listener.onBlockDestroy((Player) parameters[0], (Block) parameters[1])) {
                    return true;
                }
                break;
            }
        }
        return false;
    }
}
