/*
 * Builds a road around a moving player one cross-section at a time. A constructor copies the
 * options and builds a default section of parts relative to the player: floor, cleared air or a
 * rail, ceiling and side walls. setRoadSectionFromTemplate can swap in parts read from a
 * CuboidArea instead. Each onMoveHandler call raises the move counter, moves the section to the
 * new location, rotates it to the player's facing, keeps only parts that differ from the world,
 * adds torches and boosters at spacing intervals, and hands the result to the RoadSession to add
 * and commit.
 */
import java.util.ArrayList;
import java.util.List;

public class RoadBuilder {
	/**
	 * These defaults matter only where a constructor leaves a field unset; the second constructor
	 * never sets walls, ceiling, tunnelling, rail or booster options.
	 */
	int height = 1;
	int width = 1;
	int road = 1;
	int walls = 1;
	int ceiling = 1;
	boolean useWalls = true;
	boolean useCeilings = true;
	boolean autoTunnel = true;
	boolean placeRails = false;
	int boosterBlockType = 1;
	int boosterSpacing = 15;
	boolean autoTorch = true;
	int torchSpacing = 5;
	boolean useInv = true;
	PlayerExt _player;
	/**
	 * Raised before each section is built, so the first move is 1; with torchSpacing 5 torches
	 * come on moves 5, 10 and so on.
	 */
	int moves = 0;
	int distance = 2;
	ArrayList<RoadPart> _parts;
	Vector torchVector;
	boolean useTemplate = false;
	RoadSession session;
	
	public RoadBuilder(PlayerSettings settings, PlayerExt player,RoadSession session)
	{
		height = settings.getHeight();
		// Stored with floor and ceiling included: settings height 3 gives 5 rows, y 0 to 4.
		height += 2;
		width = settings.getWidth();
		road = settings.getRoadType();
		walls = settings.getWallType();
		ceiling = settings.getCeilingType();
		autoTunnel = settings.isAutoTunnel();
		useCeilings = settings.isUseCeiling();
		useWalls = settings.isUseWalls();
		useInv = settings.isUseInventory();
		torchSpacing = settings.getTorchSpacing();
		autoTorch = settings.isAutoTorch();
		distance = settings.getDistance();
		placeRails = settings.isPlaceRails();
		boosterBlockType = settings.getBoosterBlockType();
		boosterSpacing = settings.getBoosterSpacing();
		
		_player = player;
		// Must follow the copies above, since getRoadSection reads height, width, distance, rails
		// and the block types.
		_parts = getRoadSection();
		this.session = session;
	}

	public RoadBuilder(Settings settings, PlayerExt player,RoadSession session, int road,int walls, int ceiling,int height, int width)
	{
		this.height = height;
		// Walkable height is raised to at least 2 first, so this constructor always yields 4 or
		// more rows.
		if (this.height < 2)
			this.height = 2;
		
		this.height += 2; // account for underneath 1 and top 1;
		distance = settings.getDistance();
		this.width = width;
		this.road = road;
		this.walls = walls;
		this.ceiling = ceiling;
		this.useInv =settings.getUseInventory();
		this.torchSpacing = settings.getTorchSpacing();
		this.autoTorch = settings.getAutoTorch();
		
		this._player = player;
		this._parts = this.getRoadSection();
		this.session = session;
	}
	public RoadSession getSession()
	{
		return session;
	}
	
	/**
	 * Replaces the generated section with the area's parts and turns on walls, ceiling and
	 * tunnelling but off torches; createSection then takes the template path, which keeps each
	 * part's own block type.
	 */
	public void setRoadSectionFromTemplate(CuboidArea area)
	{
		this._parts = area.getRoadParts();
		useWalls = true;
		useCeilings = true;
		autoTunnel = true;
		autoTorch = false;
		useTemplate = true;
	}
	
	private ArrayList<RoadPart> getRoadSection()
	{
		ArrayList<RoadPart> parts = new ArrayList<RoadPart>();
		
		int zDir = distance;
		int startPos;
		// Columns are centred on x 0: width 3 gives startPos -1 and columns -1 to 1, width 4 gives
		// -2 to 1.
		if (width == 1)
			startPos = 0;
		else
			startPos = (int)Math.floor(width / 2.0) * -1;
		
	    for (int i = startPos; i < startPos + width; i++) {	//create walkable width width
	        RoadPart base = new RoadPart(new Vector(i,0,zDir),road,PartType.ROAD);
	        RoadPart roof = new RoadPart(new Vector(i,height - 1,zDir),ceiling,PartType.CEILING);
	        
	        parts.add(base);
	        parts.add(roof);
	        
	        // Rows 1 to height - 2 are cleared; with rails on, the lowest row of column 0 gets
	        // track instead of air.
	        for (int H = 1; H < height - 1; H++) // create the walkable height
	        {
	        	if (i == 0 && H == 1 && placeRails)
	        	{
	        		parts.add(new RoadPart(new Vector(i,H,zDir),BlockType.MINECART_TRACKS.getID(),PartType.RAIL));
	        	}
	        	else
	        	{
	        		parts.add(new RoadPart(new Vector(i,H,zDir),0,PartType.AIR));
	        	}
	        }
	    }

	    // Walls stand one column outside the walkable span, from y 1 up to the ceiling row; width
	    // 3 puts them at x -2 and 2.
	    int leftWallX = -1 + startPos;
	    int rightWallX = -1 + startPos + width + 1;

	    for (int y = 1; y < height; y++) // Create Walls
	    {
	          RoadPart left = new RoadPart(new Vector(leftWallX,y,zDir),walls,PartType.WALL);
	          RoadPart right = new RoadPart(new Vector(rightWallX,y,zDir),walls,PartType.WALL);
	          
	          parts.add(left);
	          parts.add(right);
	     }
	    
	    // The torch goes in the rightmost walkable column one row below the ceiling, and the block
	    // one step further in x is its wall side.
	    torchVector = new Vector(rightWallX - 1,height - 2,0);
	    return parts;
	}

	public void Reset()
	{
		_parts = getRoadSection();
	}
	
	private RoadPart getPartAt(Vector vector)
	{
		int id = getBlockType(vector);
		return new RoadPart(vector, id,PartType.EXISTING);
	}
	
	private boolean itemIsPopable(int id)
	{
		return BlockType.canPassThrough(id);
	}
	/**
	 * p1 is the existing block: a wall is built only when it differs from the wall type and is
	 * neither id 0 nor passable, so existing open gaps stay open.
	 */
	private boolean canBuildWall(RoadPart p1, RoadPart p2)
	{
		if (p1.blockType == p2.blockType)
			return false;
		
		if (p1.blockType == 0 || itemIsPopable(p1.blockType))
			return false;
		
		return true;
	}
	
	/**
	 * Same placement pass as createRoadSection, except block types come unchanged from the
	 * template and rails and boosters are not handled.
	 */
	private List<RoadPart> createTemplateSection(ArrayList<RoadPart> section,Location location)
	{
		double rotation = _player.getBlockRotation();
		Vector base = new Vector(location.x,location.y,location.z);
		
		List<RoadPart> ret = new ArrayList<RoadPart>();
		
		boolean createTorch = false;
		
		int ceilCnt = 0;
		
		for (RoadPart rp : section)
		{
			boolean buildBlock = false;
			// Each relative part is offset to the location, then rotated about it by the facing;
			// facing north rotates by 90.
			Vector adjustedVector = base.add(rp.vector);
			adjustedVector = adjustedVector.RotatePoint(base, rotation);
			
			RoadPart existingBlock = getPartAt(adjustedVector);
			
			if (rp.partType == PartType.ROAD)
			{
				if (existingBlock.blockType != rp.blockType)
					buildBlock = true;
			}
			else if (rp.partType == PartType.WALL && useWalls)
			{
				buildBlock = canBuildWall(existingBlock,rp);
			}
			else if (rp.partType == PartType.CEILING && useCeilings)
			{
				// Ceiling is laid only where something already stands; an empty position is left
				// open and not counted.
				if (existingBlock.blockType != 0)
				{
					ceilCnt += 1;
					
					if (existingBlock.blockType != rp.blockType)
						buildBlock = true;
				}
			}
			else if (rp.partType == PartType.AIR)
			{
				if (autoTunnel && existingBlock.blockType != 0)
					buildBlock = true;
			}
			
			if (buildBlock)
			{
				ret.add(new RoadPart(adjustedVector,rp.blockType,rp.partType));
			}
		}
		
		// A torch is allowed only when the count of occupied ceiling positions equals width.
		if (ceilCnt == width)
			createTorch = true;
		
		if (createTorch && moves % torchSpacing == 0 && autoTorch)
		{
			Vector torchSide = base.add(torchVector).add(1,0,0).RotatePoint(base, rotation);
			Vector torch = base.add(torchVector).RotatePoint(base, rotation);
			
			RoadPart existingBlock = getPartAt(torchSide);
			
			// An empty wall side is filled with the wall type first, so a block stands beside the
			// torch.
			if (existingBlock.blockType == 0)
			{
				existingBlock.blockType = walls;
				ret.add(existingBlock);
			}
			
			ret.add(new RoadPart(torch,BlockType.TORCH.getID(),PartType.TORCH));
			
		}
		
		return ret;
	}
	
	
	private List<RoadPart> createSection(Location location)
	{
		if (useTemplate)
			return createTemplateSection(_parts,location);
		else
			return createRoadSection(_parts,location);
	}
	
	private List<RoadPart> createRoadSection(ArrayList<RoadPart> section, Location location)
	{
		double rotation = _player.getBlockRotation();
		Vector base = new Vector(location.x,location.y,location.z);
		
		List<RoadPart> ret = new ArrayList<RoadPart>();
		
		boolean createTorch = false;
		
		int ceilCnt = 0;
		
		for (RoadPart rp : section)
		{
			boolean buildBlock = false;
			Vector adjustedVector = base.add(rp.vector);
			adjustedVector = adjustedVector.RotatePoint(base, rotation);
			
			RoadPart existingBlock = getPartAt(adjustedVector);
			
			// Rail parts keep the track id; road parts are overwritten with the current road type
			// in the shared section list.
			if (rp.partType == PartType.ROAD || rp.partType == PartType.RAIL)
			{
				//Bit of a hack but need a general type to to a specific type to place.
				if (rp.partType != PartType.RAIL)
					rp.blockType = road;
				
				// An unchanged floor block in column 0 is still rebuilt on booster moves so the
				// booster replaces it; boosterSpacing 15 gives moves 15, 30 and so on.
				if (existingBlock.blockType != rp.blockType)
					buildBlock = true;
				else if (rp.vector.getBlockX() == 0 && placeRails && moves % boosterSpacing == 0)
					buildBlock = true;
			}
			else if (rp.partType == PartType.WALL && useWalls)
			{
				rp.blockType = walls;
				buildBlock = canBuildWall(existingBlock,rp);
			}
			else if (rp.partType == PartType.CEILING && useCeilings)
			{
				rp.blockType = ceiling;
				if (existingBlock.blockType != 0)
				{
					ceilCnt += 1;
					
					if (existingBlock.blockType != rp.blockType)
						buildBlock = true;
				}
			}
			else if (rp.partType == PartType.AIR)
			{
				if (autoTunnel && existingBlock.blockType != 0)
					buildBlock = true;
			}
			
			if (buildBlock)
			{
				// The column test uses the unrotated part position, so it picks the centre column
				// for any facing.
				if (rp.partType == PartType.ROAD && placeRails && moves % boosterSpacing == 0 && rp.vector.getBlockX() == 0) // place booster
				{
					ret.add(new RoadPart(adjustedVector,boosterBlockType,PartType.BOOSTER));
				}
				else
				{
					ret.add(new RoadPart(adjustedVector,rp.blockType,rp.partType));
				}
			}
		}
		
		if (ceilCnt == width)
			createTorch = true;
		
		if (createTorch && moves % torchSpacing == 0 && autoTorch)
		{
			Vector torchSide = base.add(torchVector).add(1,0,0).RotatePoint(base, rotation);
			Vector torch = base.add(torchVector).RotatePoint(base, rotation);
			
			RoadPart existingBlock = getPartAt(torchSide);
			
			if (existingBlock.blockType == 0)
			{
				existingBlock.blockType = walls;
				ret.add(existingBlock);
			}
			
			ret.add(new RoadPart(torch,BlockType.TORCH.getID(),PartType.TORCH));
			
		}
		
		return ret;
	}
	int getBlockType(Vector vector)
	{
		return etc.getServer().getBlockIdAt(vector.getBlockX(), vector.getBlockY(), vector.getBlockZ());
	}
	
	Block getBlock(Vector vector)
	{
		return etc.getServer().getBlockAt(vector.getBlockX(), vector.getBlockY(), vector.getBlockZ());
	}
	/**
	 * All blocks of one section are queued on the session and committed together on each move.
	 */
	public void onMoveHandler(Location to)
	{
		moves += 1;
		
		List<RoadPart> section = createSection(to);
		session.AddBlocks(section);
		session.commit();
	}
}
