/**
 * Role of each block in a road section, which decides how the builder treats it.
 */
public enum PartType {
	ROAD,
	WALL,
	AIR,
	EXISTING,
	TORCH,
	RAIL,
	BOOSTER,
	CEILING;
}
