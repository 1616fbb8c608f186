/**
 * Declares the two no-argument operations, undo and redo, that implementers provide.
 */
public interface Changeable 
{
	void undo();
	void redo();
}
