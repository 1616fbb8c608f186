/**
 * Stands in for the server mod's console: one player, who may use /roadwalker (an admin with the
 * word admin), and the plugin RoadWalker loaded by its class name. Reads lines from standard input:
 * a chat command starting with /, "move X Y Z [YAW [PITCH]]", "give ID AMOUNT" and "quit". When the
 * player leaves, prints "x y z id" for each block that differs from the generated world.
 */

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;

public class ServerConsole {

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Player player = new Player("player", args.length > 0 && args[0].equals("admin"), "/roadwalker");
        Plugin plugin = (Plugin) Class.forName("RoadWalker").getDeclaredConstructor().newInstance();
        plugin.enable();
        plugin.initialize();
        PluginLoader loader = etc.getLoader();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            String[] words = line.trim().split(" +");
            if (words[0].startsWith("/")) {
                if (!(Boolean) loader.callHook(PluginLoader.Hook.COMMAND, player, words)) {
                    System.out.println("Unknown command: " + words[0]);
                }
            } else if (words[0].equals("move")) {
                Location from = location(player);
                player.x = Double.parseDouble(words[1]);
                player.y = Double.parseDouble(words[2]);
                player.z = Double.parseDouble(words[3]);
                if (words.length > 4) {
                    player.rotation = Float.parseFloat(words[4]);
                }
                if (words.length > 5) {
                    player.pitch = Float.parseFloat(words[5]);
                }
                loader.callHook(PluginLoader.Hook.PLAYER_MOVE, player, from, location(player));
            } else if (words[0].equals("give")) {
                player.getInventory().addItem(new Item(Integer.parseInt(words[1]), Integer.parseInt(words[2])));
            }
        }

        loader.callHook(PluginLoader.Hook.DISCONNECT, player);
        plugin.disable();
        for (Map.Entry<int[], Integer> block : etc.getServer().world.entrySet()) {
            int[] at = block.getKey();
            if (block.getValue() != Server.generatedIdAt(at[1])) {
                System.out.println(at[0] + " " + at[1] + " " + at[2] + " " + block.getValue());
            }
        }
    }

    private static Location location(Player player) {
        Location location = new Location();
        location.x = player.getX();
        location.y = player.getY();
        location.z = player.getZ();
        return location;
    }
}
