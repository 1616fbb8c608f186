/**
 * Stands in for the server mod's class Location: a position in the world.
 */
public class Location {

    public double x;
    public double y;
    public double z;
}
