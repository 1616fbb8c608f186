/*
 * Stores one player's road options and an optional pair of selection corners, with no validation,
 * so values are kept exactly as set. getCuboidArea builds a CuboidArea only when both corners are
 * set and returns null otherwise; the overload with a rotation turns the second corner about the
 * first.
 */
import java.util.ArrayList;

public class PlayerSettings {
	private Vector pos1;
	private Vector pos2;
	/**
	 * Block id for the floor; RoadBuilder compares it with world block ids, as it does the wall,
	 * ceiling and booster ids.
	 */
	private int roadType;
	/**
	 * Copied into RoadBuilder, where it is the forward z offset of every generated part.
	 */
	private int distance;
	private int wallType;
	private boolean useWalls;
	private int ceilingType;
	private boolean useCeiling;
	private boolean autoTunnel;
	private boolean autoTorch;
	/**
	 * RoadBuilder adds a torch only on moves that are multiples of this; zero makes that modulo
	 * throw ArithmeticException on any move with a complete ceiling.
	 */
	private int torchSpacing;
	/**
	 * Number of walkable columns, which RoadBuilder centres on x 0.
	 */
	private int width;
	/**
	 * Walkable rows only; RoadBuilder adds 2 for floor and ceiling.
	 */
	private int height;
	private boolean placeRails;
	private int boosterBlockType;
	/**
	 * Booster interval in moves, tested by modulo only when rails are placed, so zero throws only
	 * then.
	 */
	private int boosterSpacing;
	private boolean useInventory;
		
	/**
	 * The list is stored and returned as the same object, not copied.
	 */
	private ArrayList<RoadPart> roadParts;
	
	public void setWidth(int width) {
		this.width = width;
	}
	public int getWidth() {
		return width;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public int getHeight() {
		return height;
	}
	public void setRoadType(int roadType) {
		this.roadType = roadType;
	}
	public int getRoadType() {
		return roadType;
	}
	public void setDistance(int distance) {
		this.distance = distance;
	}
	public int getDistance() {
		return distance;
	}
	public void setWallType(int wallType) {
		this.wallType = wallType;
	}
	public int getWallType() {
		return wallType;
	}
	public void setUseWalls(boolean useWalls) {
		this.useWalls = useWalls;
	}
	public boolean isUseWalls() {
		return useWalls;
	}
	public void setCeilingType(int ceilingType) {
		this.ceilingType = ceilingType;
	}
	public int getCeilingType() {
		return ceilingType;
	}
	public void setUseCeiling(boolean useCeiling) {
		this.useCeiling = useCeiling;
	}
	public boolean isUseCeiling() {
		return useCeiling;
	}
	public void setAutoTunnel(boolean autoTunnel) {
		this.autoTunnel = autoTunnel;
	}
	public boolean isAutoTunnel() {
		return autoTunnel;
	}
	public void setAutoTorch(boolean autoTorch) {
		this.autoTorch = autoTorch;
	}
	public boolean isAutoTorch() {
		return autoTorch;
	}
	public void setTorchSpacing(int torchSpacing) {
		this.torchSpacing = torchSpacing;
	}
	public int getTorchSpacing() {
		return torchSpacing;
	}
	public void setRoadParts(ArrayList<RoadPart> roadParts) {
		this.roadParts = roadParts;
	}
	public ArrayList<RoadPart> getRoadParts() {
		return roadParts;
	}
	public void setPos1(Vector pos1) {
		this.pos1 = pos1;
	}
	public Vector getPos1() {
		return pos1;
	}
	public void setPos2(Vector pos2) {
		this.pos2 = pos2;
	}
	public Vector getPos2() {
		return pos2;
	}
	
	/**
	 * An area needs both corners; one alone yields no CuboidArea.
	 */
	private boolean isAreaSet()
	{
		return pos1 != null && pos2 != null;
	}
	
	public void setUseInventory(boolean useInventory) {
		this.useInventory = useInventory;
	}
	public boolean isUseInventory() {
		return useInventory;
	}
	
	public CuboidArea getCuboidArea(double rotation)
	{
		if (isAreaSet())
			return new CuboidArea(pos1,pos2, rotation);
		return null;
	}
	public CuboidArea getCuboidArea()
	{
		if (isAreaSet())
			return new CuboidArea(pos1,pos2);
		return null;
	}
	public void setPlaceRails(boolean placeRails) {
		this.placeRails = placeRails;
	}
	public boolean isPlaceRails() {
		return placeRails;
	}
	public void setBoosterBlockType(int boosterBlockType) {
		this.boosterBlockType = boosterBlockType;
	}
	public int getBoosterBlockType() {
		return boosterBlockType;
	}
	public void setBoosterSpacing(int boosterSpacing) {
		this.boosterSpacing = boosterSpacing;
	}
	public int getBoosterSpacing() {
		return boosterSpacing;
	}
}
