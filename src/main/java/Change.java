/**
 * Holds an original and a current WorldBlock together as one record.
 */
public class Change
{
	public WorldBlock original;
	public  WorldBlock current;
}
