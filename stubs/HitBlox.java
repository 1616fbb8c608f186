/**
 * Stands in for the server mod's class HitBlox: the first block that isn't air along a player's
 * line of sight.
 */
public class HitBlox {

    private static final double eyeHeight = 1.62;
    private final Player player;
    private final int range;
    private final double step;

    public HitBlox(Player player, int range, double step) {
        this.player = player;
        this.range = range;
        this.step = step;
    }

    /**
     * Steps from eye height along the line of sight; null when only air lies within range.
     */
    public Block getTargetBlock() {
        double yaw = Math.toRadians(player.getRotation());
        double pitch = Math.toRadians(player.getPitch());
        double dx = -Math.sin(yaw) * Math.cos(pitch);
        double dy = -Math.sin(pitch);
        double dz = Math.cos(yaw) * Math.cos(pitch);

        for (double distance = 0; distance <= range; distance += step) {
            int x = (int) Math.floor(player.getX() + dx * distance);
            int y = (int) Math.floor(player.getY() + eyeHeight + dy * distance);
            int z = (int) Math.floor(player.getZ() + dz * distance);
            if (etc.getServer().getBlockIdAt(x, y, z) != 0) {
                return etc.getServer().getBlockAt(x, y, z);
            }
        }
        return null;
    }
}
