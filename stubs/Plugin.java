/**
 * Stands in for the server mod's class Plugin: what the server loads, enables and initializes.
 */
public abstract class Plugin {

    public abstract void enable();

    public abstract void disable();

    public abstract void initialize();
}
