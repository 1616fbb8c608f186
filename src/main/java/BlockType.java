/*
 * Maps each numeric block id to an enum constant with a display name, and answers lookups by id,
 * by loosely written name, and membership in two fixed id lists. fromID and lookup both scan
 * values() in declaration order and give null when nothing matches. canPassThrough and
 * shouldPlaceLast only test an id against their lists, so they work for any int, known or not.
 */
import java.util.Arrays;
import java.util.List;

/**
 * The game's block types by id.
 */
public enum BlockType {
    /**
     * Ids run without gaps from 0 to 91, so fromID(92) or any negative id gives null.
     */
    AIR(0, "Air"),
    STONE(1, "Stone"),
    GRASS(2, "Grass"),
    DIRT(3, "Dirt"),
    COBBLESTONE(4, "Cobblestone"),
    WOOD(5, "Wood"),
    SAPLING(6, "Sapling"),
    BEDROCK(7, "Bedrock"),
    WATER(8, "Water"),
    STATIONARY_WATER(9, "Stationary Water"),
    LAVA(10, "Lava"),
    STATIONARY_LAVA(11, "Stationary Lava"),
    SAND(12, "Sand"),
    GRAVEL(13, "Gravel"),
    GOLD_ORE(14, "Gold Ore"),
    IRON_ORE(15, "Iron Ore"),
    COAL_ORE(16, "Coal Ore"),
    LOG(17, "Log"),
    LEAVES(18, "Leaves"),
    SPONGE(19, "Sponge"),
    GLASS(20, "Glass"),
    RED_CLOTH(21, "Red Cloth"),
    ORANGE_CLOTH(22, "Orange Cloth"),
    YELLOW_CLOTH(23, "Yellow Cloth"),
    LIME_CLOTH(24, "Lime Cloth"),
    GREEN_CLOTH(25, "Green Cloth"),
    AQUA_CLOTH(26, "Aqua Cloth"),
    CYAN_CLOTH(27, "Cyan Cloth"),
    BLUE_CLOTH(28, "Blue Cloth"),
    PURPLE_CLOTH(29, "Purple Cloth"),
    INDIGO_CLOTH(30, "Indigo Cloth"),
    VIOLET_CLOTH(31, "Violet Cloth"),
    MAGENTA_CLOTH(32, "Magenta Cloth"),
    PINK_CLOTH(33, "Pink Cloth"),
    BLACK_CLOTH(34, "Black Cloth"),
    GRAY_CLOTH(35, "Gray Cloth"),
    WHITE_CLOTH(36, "White Cloth"),
    YELLOW_FLOWER(37, "Yellow Flower"),
    RED_ROSE(38, "Red Rose"),
    BROWN_MUSHROOM(39, "Brown Mushroom"),
    RED_MUSHROOM(40, "Red Mushroom"),
    GOLD_BLOCK(41, "Gold Block"),
    IRON_BLOCK(42, "Iron Block"),
    DOUBLE_STEP(43, "Double Step"),
    STEP(44, "Step"),
    BRICK(45, "Brick"),
    TNT(46, "TNT"),
    BOOKSHELF(47, "Bookshelf"),
    MOSSY_COBBLESTONE(48, "Mossy Cobblestone"),
    OBSIDIAN(49, "Obsidian"),
    TORCH(50, "Torch"),
    FIRE(51, "Fire"),
    MOB_SPAWNER(52, "Mob Spawner"),
    WOODEN_STAIRS(53, "Wooden Stairs"),
    CHEST(54, "Chest"),
    REDSTONE_WIRE(55, "Redstone Wire"),
    DIAMOND_ORE(56, "Diamond Ore"),
    DIAMOND_BLOCK(57, "Diamond Block"),
    WORKBENCH(58, "Workbench"),
    CROPS(59, "Crops"),
    SOIL(60, "Soil"),
    FURNACE(61, "Furnace"),
    BURNING_FURNACE(62, "Burning Furnace"),
    SIGN_POST(63, "Sign Post"),
    WOODEN_DOOR(64, "Wooden Door"),
    LADDER(65, "Ladder"),
    MINECART_TRACKS(66, "Minecart Tracks"),
    COBBLESTONE_STAIRS(67, "Cobblestone Stairs"),
    WALL_SIGN(68, "Wall Sign"),
    LEVER(69, "Lever"),
    STONE_PRESSURE_PLATE(70, "Stone Pressure Plate"),
    IRON_DOOR(71, "Iron Door"),
    WOODEN_PRESSURE_PLATE(72, "Wooden Pressure Plate"),
    REDSTONE_ORE(73, "Redstone Ore"),
    GLOWING_REDSTONE_ORE(74, "Glowing Redstone Ore"),
    REDSTONE_TORCH_OFF(75, "Redstone Torch Off"),
    REDSTONE_TORCH_ON(76, "Redstone Torch On"),
    STONE_BUTTON(77, "Stone Button"),
    SNOW(78, "Snow"),
    ICE(79, "Ice"),
    SNOW_BLOCK(80, "Snow Block"),
    CACTUS(81, "Cactus"),
    CLAY(82, "Clay"),
    REED(83, "Reed"),
    JUKEBOX(84, "Jukebox"),
    FENCE(85, "Fence"),
    PUMPKIN(86, "Pumpkin"),
    NETHERSTONE(87, "Netherstone"),
    SLOW_SAND(88, "Slow Sand"),
    LIGHTSTONE(89, "Lightstone"),
    PORTAL(90, "Portal"),
    JACK_O_LANTERN(91, "Jack-O-Lantern");

    /** Air and what a player walks through */
    private static final List<Integer> passThrough = Arrays.asList(0, 6, 8, 9, 10, 11, 37, 38, 39, 40, 50, 51, 55, 59, 63,
            65, 66, 68, 69, 70, 72, 75, 76, 77, 78, 83, 90);
    /** What needs a block to stand on or hang from */
    private static final List<Integer> placeLast = Arrays.asList(6, 37, 38, 39, 40, 50, 51, 55, 59, 63, 64, 65, 66, 68, 69,
            70, 71, 72, 75, 76, 77, 78, 81, 83, 90);

    /**
     * The numeric id that fromID, canPassThrough and shouldPlaceLast compare against.
     */
    private final int id;
    /**
     * The display name; lookup compares it with its spaces removed.
     */
    private final String name;

    BlockType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Linear scan over all 92 constants; an id outside 0 to 91 gives null, so callers must check
     * before calling getID or getName.
     */
    public static BlockType fromID(int id) {
        for (BlockType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }

    /**
     * By name, ignoring case and spaces, so "goldblock" names Gold Block.
     */
    public static BlockType lookup(String name) {
        // A null name throws NullPointerException here. Only spaces are stripped, so other
        // characters must match: "jack-o-lantern" finds Jack-O-Lantern, but "jackolantern" gives
        // null.
        String wanted = name.replace(" ", "");
        for (BlockType type : values()) {
            // Both sides lose their spaces and are compared ignoring case, so "Gold Block",
            // "goldblock" and "GOLDBLOCK" all give id 41.
            if (type.name.replace(" ", "").equalsIgnoreCase(wanted)) {
                return type;
            }
        }
        return null;
    }

    public static boolean canPassThrough(int id) {
        // The int is boxed and matched by equals, so this is true for air, water and torches and
        // false for stone.
        return passThrough.contains(id);
    }

    /**
     * Doors (64, 71) and cactus (81) are in this list but not in passThrough, while air (0) is
     * only in passThrough.
     */
    public static boolean shouldPlaceLast(int id) {
        return placeLast.contains(id);
    }
}
