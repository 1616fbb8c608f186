/**
 * A block to place: position (relative in a section, absolute once built), type id and role.
 */
public class RoadPart {
	public Vector vector;
	public int blockType;
	public PartType partType;
	public RoadPart(Vector vector,int blockType,PartType partType)
	{
		this.vector = vector;
		this.blockType = blockType;
		this.partType = partType;
	}
}
