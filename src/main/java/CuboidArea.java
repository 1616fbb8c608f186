/*
 * Holds two corners of a box, given in any order, and turns the blocks between them into a road
 * template. getMinVector and getMaxVector take the per-axis minimum and maximum of the corners.
 * getRoadParts walks every block from min to max, reads its type from the world and tags it as
 * road, ceiling, wall or air by where it sits in the box.
 */
import java.util.ArrayList;

public class CuboidArea 
{
	private Vector pos1;
	private Vector pos2;
	
	public CuboidArea(Vector pos1, Vector pos2, double rotation)
	{
		this.pos1 = pos1;
		// Only the second corner is rotated, about the first, so the min and max later come from
		// the turned box.
		this.pos2 = pos2.RotatePoint(pos1, rotation);
	}
	public CuboidArea(Vector pos1, Vector pos2)
	{
		this.pos1 = pos1;
		this.pos2 = pos2;
	}
	
	public Vector getMinVector()
	{
		double minX = getMin(pos1.getX(), pos2.getX());
		double minY = getMin(pos1.getY(), pos2.getY());
		double minZ = getMin(pos1.getZ(), pos2.getZ());
		
		return new Vector(minX, minY, minZ);
	}
	public Vector getMaxVector()
	{
		double maxX = getMax(pos1.getX(), pos2.getX());
		double maxY = getMax(pos1.getY(), pos2.getY());
		double maxZ = getMax(pos1.getZ(), pos2.getZ());
		
		return new Vector(maxX, maxY, maxZ);
	}
	
	private double getMin(double p1,double p2)
	{
		return Math.min(p1, p2);
	}
	private double getMax(double p1,double p2)
	{		
		return Math.max(p1, p2);
	}
	
	public ArrayList<RoadPart> getRoadParts()
	{
		ArrayList<RoadPart> ret = new ArrayList<RoadPart>();
		Vector min = getMinVector();
		Vector max = getMaxVector();
		
		int xOffset;
		// Sizes count blocks inclusively: min x 3 and max x 5 give xSize 3.
		int xSize = max.getBlockX() - min.getBlockX();
		xSize += 1;
		
		int ySize = max.getBlockY() - min.getBlockY();
		ySize += 1;
		
		int zSize = max.getBlockZ() - min.getBlockZ();
		zSize += 1;
		
		//Offset so when the road is rotate it will rotate by it's center.
		if (xSize == 1)
			xOffset = 0;
		else
			xOffset = (int)Math.floor(xSize / 2.0) * -1;
		
		for (int x = 0; x < xSize; x++)
		{
			for (int y = 0; y < ySize; y++)
			{
				for (int z = 0; z < zSize; z++)
				{
					int x1 = x + min.getBlockX();
					int y1 = y + min.getBlockY();
					int z1 = z + min.getBlockZ();
					
					// Position relative to the player: z starts at 1, and xSize 3 gives xOffset
					// -1, so x runs from -1 to 1.
					Vector order = new Vector(x + xOffset,y,z + 1);
					WorldBlock wb = WorldHelper.getWorldBlock(new Vector(x1,y1,z1));
					
					int type = wb.block.getType();
					LogHandler.info(String.format("found blocktype %s",  BlockType.fromID(type).getName()));
					PartType part;
					
					// Checked in this order, so the bottom and top layers win over the side
					// columns; with ySize 1 every block is ROAD.
					if (y1 == min.getBlockY())
						part = PartType.ROAD;
					else if (y1 == max.getBlockY())
						part = PartType.CEILING;
					else if (x1 == min.getBlockX() || x1 == max.getBlockX())
						part = PartType.WALL;
					else
						part = PartType.AIR;
					
					ret.add(new RoadPart(order, wb.block.getType(),part));
				}
			}
		}
		
		return ret;
	}
}
