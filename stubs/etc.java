/**
 * Stands in for the server mod's class etc: the one instance that holds the loader, the world and
 * the server's list of commands.
 */

import java.util.TreeMap;

public class etc {

    static etc instance = new etc();
    private final PluginLoader loader = new PluginLoader();
    private final Server server = new Server();
    /** Command to its help text */
    final TreeMap<String, String> commands = new TreeMap<String, String>();
    private static final String[] compassPoints = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    public static etc getInstance() {
        return instance;
    }

    public static PluginLoader getLoader() {
        return instance.loader;
    }

    public static Server getServer() {
        return instance.server;
    }

    public void addCommand(String command, String help) {
        commands.put(command, help);
    }

    public void removeCommand(String command) {
        commands.remove(command);
    }

    /**
     * 0 is N, 90 E, 180 S, 270 W, with the points between.
     */
    public static String getCompassPointForDirection(double degrees) {
        return compassPoints[(int) Math.round(degrees / 45.0) % 8];
    }
}
