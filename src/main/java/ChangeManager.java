import java.util.ArrayList;

/**
 * Undo and redo history of one player's changes, newest last.
 */
public class ChangeManager {

    private ArrayList<Changeable> changes = new ArrayList<Changeable>();
    /** How many of the changes are applied; the rest can be redone */
    private int applied = 0;

    public void addChangeable(Changeable change) {
        changes.subList(applied, changes.size()).clear();
        changes.add(change);
        applied++;
    }

    public void undo() {
        if (applied == 0) {
            throw new IllegalStateException("Nothing to undo");
        }
        applied--;
        changes.get(applied).undo();
    }

    public void redo() {
        if (applied == changes.size()) {
            throw new IllegalStateException("Nothing to redo");
        }
        changes.get(applied).redo();
        applied++;
    }

    public void clear() {
        changes.clear();
        applied = 0;
    }
}
