/**
 * Stands in for the server mod's class Player: a player's name, rights, inventory, position and
 * facing. Yaw 0 faces +z and yaw 90 faces -x; pitch 90 looks straight down.
 */

import java.util.Arrays;
import java.util.List;

public class Player {

    private final String name;
    private final boolean admin;
    private final List<String> commands;
    private final Inventory inventory = new Inventory();
    double x;
    double y;
    double z;
    float rotation;
    float pitch;

    public Player(String name, boolean admin, String... commands) {
        this.name = name;
        this.admin = admin;
        this.commands = Arrays.asList(commands);
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        System.out.println(message);
    }

    public boolean canUseCommand(String command) {
        return commands.contains(command);
    }

    public boolean isAdmin() {
        return admin;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getRotation() {
        return rotation;
    }

    public float getPitch() {
        return pitch;
    }

    /**
     * What the hooks are handed for this player.
     */
    public Player getUser() {
        return this;
    }
}
