import java.util.HashMap;

/**
 * Manages changesets for all players.  Changesets are grouped by player to indicate
 * ownership of changeset.
 *
 */
public class RoadWorks {

    private HashMap<String, ChangeManager> changesets;

    public RoadWorks() {
        changesets = new HashMap<String, ChangeManager>();
    }

    private ChangeManager getChangeManager(String playerName) {
        if (!changesets.containsKey(playerName)) {
            changesets.put(playerName, new ChangeManager());
        }

        return changesets.get(playerName);
    }

    public void AddSession(String playerName, Changeable session) {
        getChangeManager(playerName).addChangeable(session);
    }

    /**
     * Undo actions executed by a player
     *
     * @param playerName
     */
    public void undo(String playerName) {
        getChangeManager(playerName).undo();
    }

    public void redo(String playerName) {
        getChangeManager(playerName).redo();
    }

    /**
     * Clears undo/redo information for a player.
     *
     * @param playerName
     */
    public void clear(String playerName) {
        getChangeManager(playerName).clear();
        changesets.remove(playerName);
    }
}
