/*
 * Turns player movement into road building for each player who switches it on, and handles the
 * commands that configure, undo and redo that work. All state is keyed by player name. active
 * marks who is building, builders holds each building player's RoadBuilder, playerSettings holds a
 * per-player copy of the global settings made on first use, and works keeps finished sessions for
 * undo and redo. enable loads the config and creates the listener, and initialize registers that
 * listener for command, move and disconnect events. The listener routes those events to
 * onPlayerCommand, onPlayerMove and onDisconnect. When /road is turned off, the builder's session
 * moves from builders into works.
 */
import java.util.ArrayList;
import java.util.HashMap;

/**
 * RoadBuilder plugin for Hey0 Mod
 *
 */
public class RoadWalker extends Plugin {

    /**
     * Permission checked by onPlayerCommand before any command here is handled; it is not one of
     * the command names registered in enable.
     */
    private String useCommand = "/roadwalker";
    private String name = "RoadWalker";
    private String version = "0.6";
    /**
     * Assigned only in enable after the config loads, while initialize registers whatever this
     * holds, so enable has to run first for the hooks to receive a listener.
     */
    private RoadWalkerListener listener;
    /**
     * Holds each player's finished sessions for /rundo and /rredo; entries outlive road mode and
     * are dropped only in onDisconnect, and only for a player still in road mode.
     */
    private RoadWorks works = new RoadWorks();
    /** Global settings loaded from config file */
    private Settings settings = new Settings();
    /**
     * Filled lazily by getPlayerSettings and never emptied in this class, so /rset changes and
     * template positions persist across /road toggles, disconnects and disable.
     */
    private HashMap<String, PlayerSettings> playerSettings = new HashMap<String, PlayerSettings>();
    /**
     * Names of players in road mode, added and removed by ToggleActive and removed on disconnect;
     * onPlayerMove, set, undo and redo all test membership here.
     */
    private ArrayList<String> active = new ArrayList<String>();
    private HashMap<String, RoadBuilder> builders = new HashMap<String, RoadBuilder>();

    /**
     * A new wrapper is built on every call; nothing is cached.
     */
    private PlayerExt getPlayerExt(Player player) {
        return new PlayerExt(player);
    }

    /**
     * Returns true if player is in roadwalker mode
     *
     * @param player
     * @return
     */
    private boolean isActive(Player player) {
        return active.contains(player.getName());
    }

    /**
     * Copies each global value field by field, so later /rset edits to one player's copy leave the
     * global Settings and other players' copies unchanged.
     */
    private PlayerSettings getSettingsCopy() {
        PlayerSettings settings = new PlayerSettings();
        settings.setAutoTorch(this.settings.getAutoTorch());
        settings.setAutoTunnel(this.settings.getAutoTunnel());
        settings.setCeilingType(this.settings.getCeilingType());
        settings.setDistance(this.settings.getDistance());
        settings.setHeight(this.settings.getHeight());
        settings.setTorchSpacing(this.settings.getTorchSpacing());
        settings.setUseCeiling(this.settings.getUseCeiling());
        settings.setUseWalls(this.settings.isUseWalls());
        settings.setWallType(this.settings.getWallType());
        settings.setWidth(this.settings.getWidth());
        settings.setRoadType(this.settings.getRoadType());
        settings.setUseInventory(this.settings.getUseInventory());
        settings.setPlaceRails(this.settings.isPlaceRails());
        settings.setBoosterBlockType(this.settings.getBoosterBlockType());
        settings.setBoosterSpacing(this.settings.getBoosterSpacing());
        return settings;
    }

    /**
     * Returns the state after the toggle: true when the player has just entered road mode, false
     * when they have just left it.
     */
    private boolean ToggleActive(Player player) {
        String playerName = player.getName();

        if (active.contains(playerName)) {
            active.remove(playerName);
            PlayerExt p = getPlayerExt(player);
            p.SendMessage("You will no longer build roads");
            return false;
        } else {
            active.add(playerName);
            PlayerExt p = getPlayerExt(player);
            p.SendMessage("You are now in road builder mode");
            return true;
        }

    }

    /**
     * Remove entities on disconnect events
     *
     * @param player
     */
    public void onDisconnect(Player player) {
        // Cleanup runs only for players still in road mode; a player who left road mode keeps
        // their undo history after disconnecting.
        if (isActive(player)) {
            active.remove(player.getName());
            builders.remove(player.getName());
            // This drops the player's undo and redo history, including sessions from earlier /road
            // runs.
            works.clear(player.getName());
        }
    }

    /**
     * Handles road command.  Toggles roadbuilder mode and creates a RoadBuilder
     * object for that player when turned on
     * 
     * @param pExt
     * @param split
     * @return
     */
    private boolean processRoadCommand(PlayerExt pExt, String[] split) {
        String playerName = pExt.player.getName();

        // On the turn-on path the new session and builder both receive the same PlayerSettings
        // object that /rset later edits.
        if (ToggleActive(pExt.player)) {
            RoadSession session = new RoadSession(pExt, getPlayerSettings(playerName));
            RoadBuilder rb = new RoadBuilder(getPlayerSettings(playerName), pExt, session);

            // check if use template mode
            if (split.length > 1) {
                // template mode
                if (split[1].equalsIgnoreCase("template")) {
                    // use template from saved cuboid area
                    if (getPlayerSettings(playerName).getCuboidArea() != null) {
                        rb.setRoadSectionFromTemplate(getPlayerSettings(playerName).getCuboidArea());
                    } else {
                        pExt.SendErrorMessage("Select an area with /rpos1 and /rpos2 before using template");
                        // This second toggle reverses the one above, so the player leaves road
                        // mode right after the error.
                        ToggleActive(pExt.player);
                    }
                }

            // restore template
            if (split[1].equalsIgnoreCase("rtemplate")) {
                    // use template from saved cuboid area

                    if (getPlayerSettings(playerName).getCuboidArea() != null) {
                        rb.setRoadSectionFromTemplate(getPlayerSettings(playerName).getCuboidArea());
                    } else {
                        pExt.SendErrorMessage("Select an area with /rpos1 and /rpos2 before using template");
                        ToggleActive(pExt.player);
                    }
                }
            }
            builders.put(playerName, rb);
        } else {
            // add current pending changes to works
            RoadSession session = builders.get(playerName).getSession();
            // The session is read before the builder is removed, then handed to works so /rundo
            // can revert the blocks it placed.
            builders.remove(playerName);
            works.AddSession(playerName, session);

        }
        return true;
    }

    /**
     * Undo changes to world made by player
     *
     * @param player
     */
    private void undo(Player player) {
        // check if player has "/road" active
        if (isActive(player)) {
            // Undo and redo are refused while building, so they only act on sessions already
            // handed to works.
            player.sendMessage("You must exit road building mode to use undo");
        } else {
            works.undo(player.getName());
        }
    }

    /**
     * Redo changes done
     *
     * @param player
     */
    private void redo(Player player) {
        // check if player has "/road" active
        if (isActive(player)) {
            player.sendMessage("You must exit road building mode to use redo");
        } else {
            works.redo(player.getName());
        }
    }

    /**
     * Puts the separator only between elements; for example, {"/rset","width","5"} with "," gives
     * "/rset,width,5".
     */
    public static String arrayToString(String[] a, String separator) {
       StringBuffer result = new StringBuffer();
        if (a.length > 0) {
            result.append(a[0]);
            for (int i = 1; i < a.length; i++) {
                result.append(separator);
                result.append(a[i]);
            }
        }
        return result.toString();
    }

    /**
     * Set various RoadBuilder parameters
     *
     * @param player
     * @param split
     * @return
     */
    private boolean set(Player player, String[] split) {
        String playerName = player.getName();
        PlayerExt pExt = new PlayerExt(player);
        PlayerSettings settings = getPlayerSettings(playerName);
        // Every /rset call is logged with its arguments joined by commas, before the mode and
        // argument checks.
        LogHandler.info(String.format("%s using %s", player.getName(), arrayToString(split, ",")));

        // check is active
        if (!isActive(player)) {
            // Settings change only during a road session, because every branch below also writes
            // to the live RoadBuilder from builders.
            pExt.SendErrorMessage("You are not currently building a road");
            return true;
        }

        // check not valid number of parameters
        if (split.length < 3) {
            // split holds the command, the setting name and its value, so fewer than three entries
            // means the value is missing.
            pExt.SendErrorMessage("You have not specified enough parameters");
            return true;
        }

        // get roadbuilder for this player
        RoadBuilder rb = builders.get(playerName);
        // Only the setting is lowercased; the value keeps its case, so 'on' and 'off' must be
        // lowercase for the toggles below, while rail accepts any case.
        String setting = split[1].toLowerCase();
        String value = split[2];

        // distance property
        if (setting.equals("distance")) {
            // Distance has no return of its own: after it is applied, control passes the prefix
            // checks below, none of which match 'distance', and ends at the final return.
            int newDistance;
            try {
                newDistance = Integer.parseInt(value);
                settings.setDistance(newDistance);
                rb.distance = newDistance;
                rb.Reset();
            } catch (NumberFormatException ex) {
                pExt.SendErrorMessage("Bad format for distance parameter");
                return true;
            }
        }


        // Settings match by prefix, so 'walls' or 'ceilings' also work; each branch writes both
        // the stored PlayerSettings and the matching RoadBuilder field.
        if (setting.startsWith("all") || setting.startsWith("road") || setting.startsWith("wall") || setting.startsWith("ceiling") || setting.startsWith("tunnel")) {
            // check value is on/off
            if (value.equals("on") || value.equals("off")) {
                // With on or off, the road prefix matches none of the toggle branches below, so it
                // only sends the message.
                boolean toggle = value.equals("on");

                if (setting.startsWith("ceiling")) {
                    // toggle ceiling
                    settings.setUseCeiling(toggle);
                    rb.useCeilings = toggle;
                } else if (setting.startsWith("wall")) {
                    // set walls
                    rb.useWalls = toggle;
                    settings.setUseWalls(toggle);
                } else if (setting.startsWith("tunnel")) {
                    // set auto tunnel option
                    rb.autoTunnel = toggle;
                    settings.setAutoTunnel(toggle);
                } else if (setting.startsWith("all")) {
                    rb.useCeilings = toggle;
                    rb.useWalls = toggle;
                    rb.autoTunnel = toggle;
                    settings.setUseWalls(toggle);
                    settings.setAutoTunnel(toggle);
                    settings.setUseCeiling(toggle);
                }

                player.sendMessage(String.format("Turning %s %s", setting, value));
                return true;
            } else {
                // set blocktypes
                BlockType type = null;

                // A number is resolved by id and anything else by name; for example, '4' goes
                // through fromID and 'stone' through lookup, and a null from either ends in the
                // error below.
                try {
                    int typeInt = Integer.parseInt(value);
                    type = BlockType.fromID(typeInt);
                } catch (NumberFormatException ex) {
                    type = BlockType.lookup(value);
                }

                if (type == null) {
                    pExt.SendErrorMessage(String.format("Unable to set blocktype to %s", value));
                    return true;
                }

                // apply the block type to the selected part of the road
                if (setting.startsWith("road")) {
                    rb.road = type.getID();
                    settings.setRoadType(type.getID());
                } else if (setting.startsWith("wall")) {
                    rb.walls = type.getID();
                    settings.setWallType(type.getID());
                } else if (setting.startsWith("ceiling")) {
                    rb.ceiling = type.getID();
                    settings.setCeilingType(type.getID());
                } else if (setting.startsWith("all")) {
                    rb.road = type.getID();
                    rb.walls = type.getID();
                    rb.ceiling = type.getID();
                    settings.setRoadType(type.getID());
                    settings.setWallType(type.getID());
                    settings.setCeilingType(type.getID());
                }
                player.sendMessage(String.format("%s set to %s", setting, type.getName()));
                return true;
            }
        }

        // width/height property
        if (setting.startsWith("width") || setting.startsWith("height")) {
            player.sendMessage(String.format("Setting %s to %s", setting, value));
            int newValue = 0;

            try {
                newValue = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                pExt.SendErrorMessage(String.format("Unrecognized number %s", value));
                return true;
            }
            
            if (setting.startsWith("width")) {
                rb.width = newValue;
                settings.setWidth(newValue);
            } else if (setting.startsWith("height")) {
                // The builder gets the requested height plus two while the stored setting keeps
                // the raw value; for example, /rset height 4 stores 4 and sets rb.height to 6.
                rb.height = newValue + 2;
                settings.setHeight(newValue);
            }
            pExt.SendMessage(String.format("%s set to %d", setting, newValue));
            // Reset follows width, height, distance, rail and booster changes, but not the
            // block-type or on/off branches above, which return without it.
            rb.Reset();
            return true;
        }

        // turn on/off rails
        if (setting.startsWith("rail")) {
            if (value.equalsIgnoreCase("on") || value.equalsIgnoreCase("off")) {
                player.sendMessage(String.format("Turning minetracks tracks %s", value));
                boolean b = value.equalsIgnoreCase("on");
                settings.setPlaceRails(b);
                rb.placeRails = b;
                rb.Reset();
            } else {
                pExt.SendErrorMessage("/rset rail on|off");
            }
            return true;
        }

        // booster settings
        if (setting.startsWith("boost")) {
            // Boosters take a sub-option; for example, /rset booster spacing 20 splits into four
            // entries, with value holding 'spacing' and split[3] holding 20.
            if (split.length < 4) {
                pExt.SendErrorMessage("/rset booster type <blocktype>");
                pExt.SendErrorMessage("/rset booster spacing <number>");
                return true;
            }

            // booster type
            if (value.startsWith("t")) {
                BlockType type;
                try {
                    int i = Integer.parseInt(split[3]);
                    type = BlockType.fromID(i);
                } catch (NumberFormatException ex) {
                    type = BlockType.lookup(split[3]);
                }

                if (type == null) {
                    pExt.SendErrorMessage("/rset booster type <blocktype>");
                    return true;
                }

                settings.setBoosterBlockType(type.getID());
                pExt.SendMessage(String.format("Setting booster block to %s", type.getName()));
                rb.boosterBlockType = type.getID();
                rb.Reset();
            } else if (value.startsWith("s")) {
                // On a bad number the error is sent, but the current spacing is kept and written
                // back, so the message and Reset still run with the old value.
                int i = settings.getBoosterSpacing();
                try {
                    i = Integer.parseInt(split[3]);
                } catch (NumberFormatException ex) {
                    pExt.SendErrorMessage("/rset booster spacing <number>");
                }

                settings.setBoosterSpacing(i);
                pExt.SendMessage(String.format("Settings booster spacing to %d", i));
                rb.boosterSpacing = i;
                rb.Reset();
            }
            return true;
        }
        return true;
    }

    /**
     * First access copies the global settings for that name; after that the same object is
     * returned, so callers edit it in place.
     */
    private PlayerSettings getPlayerSettings(String name) {
        if (!playerSettings.containsKey(name)) {
            playerSettings.put(name, getSettingsCopy());
        }
        return playerSettings.get(name);
    }

    /**
     * CommandListener class implementation method executed on player command logged by server
     *
     * @param player
     * @param split - Command arguments passed
     * @return
     */
    public boolean onPlayerCommand(Player player, String[] split) {
        // Players without this permission get false for every command, including the ones this
        // plugin registers.
        if (!player.canUseCommand(useCommand)) {
            return false;
        }

        PlayerExt pExt = new PlayerExt(player);

        // check for template selection commands
        if (split[0].equalsIgnoreCase("/rpos1") || split[0].equalsIgnoreCase("/rpos2")) {
            Vector blockSight = pExt.getBlockLookingAt(300);
            PlayerSettings ps = getPlayerSettings(player.getName());

            // A null result leaves both positions unchanged.
            if (blockSight == null) {
                pExt.SendErrorMessage("No block in sight");
                return true;
            }

            if (split[0].equalsIgnoreCase("/rpos1")) {
                ps.setPos1(blockSight);
                pExt.SendMessage(String.format("pos1 set to %s", blockSight.toString()));
            } else {
                ps.setPos2(blockSight);
                pExt.SendMessage(String.format("pos2 set to %s", blockSight.toString()));
            }

            return true;
        } else if (split[0].equalsIgnoreCase("/rset")) {
            return set(player, split);
        } else if (split[0].equalsIgnoreCase("/road")) {
            return processRoadCommand(pExt, split);
        } else if (split[0].equalsIgnoreCase("/rundo")) {
            // An IllegalStateException raised during undo or redo becomes a message to the player
            // instead of reaching the server.
            try {
                undo(player);
            } catch (IllegalStateException ex) {
                pExt.SendErrorMessage("Nothing to undo");
            }
            return true;
        } else if (split[0].equalsIgnoreCase("/rredo")) {
            try {
                redo(player);
            } catch (IllegalStateException ex) {
                pExt.SendErrorMessage("Nothing to redo");
            }
            return true;
        }

        // Any other command is left unhandled by returning false.
        return false;
    }

    /**
     * CommandListener class implementation method executed on player move logged by server.  Fetches
     * player from builders list and calls RoadBuilder.onMoveHandler to build road.
     *
     * @param player
     * @param from
     * @param to
     */
    public void onPlayerMove(Player player, Location from, Location to) {
        // Moves by players not in road mode are ignored before any builder lookup.
        if (!isActive(player)) {
            return;
        }

        // The target point drops one block, and one more when pitch is exactly 90; for example, y
        // 64 becomes 63, or 62 at pitch 90. This changes the Location object passed in.
        to.y -= 1;
        if (player.getPitch() == 90) {
            to.y -= 1;
        }

        RoadBuilder rb = builders.get(player.getName());
        rb.onMoveHandler(to);
    }

    /**
     * Plugin class implementation method executed on plugin load.  Adds event listeners to player command, player moved and disconnect
     */
    public void initialize() {
        LogHandler.info(name + " " + version + " initialized");
        // Three hooks at medium priority, matching the three handlers that RoadWalkerListener
        // forwards.
        etc.getLoader().addListener(PluginLoader.Hook.COMMAND, listener, this, PluginListener.Priority.MEDIUM);
        etc.getLoader().addListener(PluginLoader.Hook.PLAYER_MOVE, listener, this, PluginListener.Priority.MEDIUM);
        etc.getLoader().addListener(PluginLoader.Hook.DISCONNECT, listener, this, PluginListener.Priority.MEDIUM);
    }

    public void disable() {
        // Only road mode and builders are cleared; works and playerSettings keep their contents.
        builders.clear();
        active.clear();
        etc etcInstance = etc.getInstance();
        etcInstance.removeCommand("/road");
        etcInstance.removeCommand("/rset");
        etcInstance.removeCommand("/rredo");
        etcInstance.removeCommand("/rundo");
        LogHandler.info("Unloaded");
    }

    public void enable() {
        // Commands and the listener are set up only when the config loads; a failed load sets up
        // neither.
        if (settings.load()) {

            listener = new RoadWalkerListener(this);
            etc etcInstance = etc.getInstance();
            etcInstance.addCommand("/road", "Toggles road creation mode");
            etcInstance.addCommand("/rset", "Used to set build options in current road build session");
            etcInstance.addCommand("/rundo", "Undo latest changes to world from road building");
            etcInstance.addCommand("/rredo", "Redo changes");
            LogHandler.info("Loaded");
        }
    }
}
