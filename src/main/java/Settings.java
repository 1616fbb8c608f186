public class Settings {

    private boolean useInventory = true;
    private int roadType = 1;
    private int distance = 2;
    private int wallType = 1;
    private boolean useWalls = true;
    private int ceilingType = 1;
    private boolean useCeiling = true;
    private boolean autoTunnel = true;
    private boolean autoTorch = true;
    private int torchSpacing = 5;
    private boolean placeRails = false;
    private int boosterBlockType = 1;
    private int boosterSpacing = 15;
    private int width = 3;
    private int height = 4;
    private PropertiesFile props;

    /**
     * Load settings from config file
     *
     * @return
     */
    public boolean load() {
        boolean loaded = true;

        try {
            props = new PropertiesFile("RoadWalker.properties");
            setDistance(props.getInt("distance", 2));
            setUseInventory(props.getBoolean("use-inventory", true));
            setRoadType(props.getInt("road-type", 1));
            setWallType(props.getInt("wall-type", 1));
            setUseWalls(props.getBoolean("make-walls", true));
            setCeilingType(props.getInt("ceiling-type", 1));
            setUseCeiling(props.getBoolean("make-ceilings", true));
            setAutoTunnel(props.getBoolean("auto-tunnel", true));
            setAutoTorch(props.getBoolean("auto-torch", true));
            setTorchSpacing(props.getInt("torch-spacing", 5));
            setWidth(props.getInt("width", 3));
            setHeight(props.getInt("height", 4));
            setPlaceRails(props.getBoolean("place-rails", false));
            setBoosterBlockType(props.getInt("booster-block-type", 1));
            setBoosterSpacing(props.getInt("booster-spacing", 15));

            // set logging level
            LogHandler.setLogLevel(props.getString("log-level", "INFO"));
            return loaded;
        } catch (Exception e) {
            loaded = false;
        }

        return loaded;
    }

    /**
     * Whether to use inventory to pull blocks from
     *
     * @param value
     */
    public void setUseInventory(boolean value) {
        useInventory = value;
    }

    public boolean getUseInventory() {
        return useInventory;
    }

    /**
     * Default block type used to build roads
     *
     * @param value
     */
    public void setRoadType(int value) {
        roadType = value;
    }

    public int getRoadType() {
        return roadType;
    }

    /**
     * Build distance
     *
     * @param value
     */
    public void setDistance(int value) {
        distance = value;
    }

    public int getDistance() {
        return distance;
    }

    /**
     * BlockType for wall
     *
     * @param value
     */
    public void setWallType(int value) {
        wallType = value;
    }

    public int getWallType() {
        return wallType;
    }

    /**
     * Whether walls should be built
     *
     * @param value
     */
    public void setUseWalls(boolean value) {
        useWalls = value;
    }

    public boolean isUseWalls() {
        return useWalls;
    }

    /**
     * Block Type for ceilings to use
     * @param value
     */
    public void setCeilingType(int value) {
        ceilingType = value;
    }

    public int getCeilingType() {
        return ceilingType;
    }

    /**
     * Whether to create ceilings
     *
     * @param value
     */
    public void setUseCeiling(boolean value) {
        useCeiling = value;
    }

    public boolean getUseCeiling() {
        return useCeiling;
    }

    /**
     * Whether to tunnel automatically
     *
     * @param value
     */
    public void setAutoTunnel(boolean value) {
        autoTunnel = value;
    }

    public boolean getAutoTunnel() {
        return autoTunnel;
    }

    /**
     * Whether to place torches
     * 
     * @param value
     */
    public void setAutoTorch(boolean value) {
        autoTorch = value;
    }

    public boolean getAutoTorch() {
        return autoTorch;
    }

    /**
     * Spacing between torches
     * 
     * @param value
     */
    public void setTorchSpacing(int value) {
        torchSpacing = value;
    }

    public int getTorchSpacing() {
        return torchSpacing;
    }

    /**
     * Width of road
     *
     * @param value
     */
    public void setWidth(int value) {
        width = value;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Height of road
     *
     * @param value
     */
    public void setHeight(int value) {
        height = value;
    }

    public int getHeight() {
        return height;
    }

    /** 
     * Whether rails are to be laid
     * 
     * @param value
     */
    public void setPlaceRails(boolean value) {
        placeRails = value;
    }

    public boolean isPlaceRails() {
        return placeRails;
    }

    /**
     * BlockType placed for boosters
     * 
     * @param value
     */
    public void setBoosterBlockType(int value) {
        boosterBlockType = value;
    }

    public int getBoosterBlockType() {
        return boosterBlockType;
    }

    /**
     * Distance between booster blocks placed
     *
     * @param value
     */
    public void setBoosterSpacing(int value) {
        boosterSpacing = value;
    }

    public int getBoosterSpacing() {
        return boosterSpacing;
    }
}
