/**
 * An immutable point or offset in the world.
 */
public class Vector {

    private final double x;
    private final double y;
    private final double z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Vector toBlockPoint(double x, double y, double z) {
        return new Vector(Math.floor(x), Math.floor(y), Math.floor(z));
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

    public int getBlockX() {
        return (int) Math.floor(x);
    }

    public int getBlockY() {
        return (int) Math.floor(y);
    }

    public int getBlockZ() {
        return (int) Math.floor(z);
    }

    public Vector add(Vector other) {
        return add(other.x, other.y, other.z);
    }

    public Vector add(double x, double y, double z) {
        return new Vector(this.x + x, this.y + y, this.z + z);
    }

    /**
     * Turns this point about the pivot in the x-z plane, so that the offset (0,0,1) goes to -x at
     * 90 degrees, -z at 180 and +x at 270.
     */
    public Vector RotatePoint(Vector pivot, double degrees) {
        double radians = Math.toRadians(degrees);
        double cos = exact(Math.cos(radians));
        double sin = exact(Math.sin(radians));
        double dx = x - pivot.x;
        double dz = z - pivot.z;

        return new Vector(pivot.x + dx * cos - dz * sin, y, pivot.z + dx * sin + dz * cos);
    }

    /**
     * Drops the rounding left at quarter turns, such as cos 90 = 6e-17.
     */
    private static double exact(double value) {
        return Math.abs(value) < 1e-9 ? 0 : value;
    }

    @Override
    public String toString() {
        return String.format("(%s, %s, %s)", x, y, z);
    }
}
