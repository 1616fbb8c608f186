/*
 * Static logging wrapper that prefixes every message and drops any whose level is below a settable
 * threshold before passing it to a java.util.logging Logger.
 */
import java.util.logging.Level;
import java.util.logging.Logger;

public class LogHandler {
	
	private static Logger logger = Logger.getLogger("Minecraft");
	private static Level logLevel = Level.INFO;
	
	public static void setLogLevel(Level level) {
		logLevel = level;
	}
	
	/**
	 * Returns false and leaves the current level unchanged when Level.parse rejects the name.
	 */
	public static boolean setLogLevel(String level) {
		boolean success = true;
		try {
			setLogLevel(Level.parse(level));
		} catch (Exception ex) {
			warning("Failed to parse log-level, using default.");
			success = false;
		}
		return success;
	}
	
	protected static void debug(String message) {
		if (compareLevel(Level.FINE)) {
			logger.fine(addPrefix(message));
		}
	}
	
	protected static void info(String message) {
		if (compareLevel(Level.INFO)) {
			logger.info(addPrefix(message));
		}
	}
	
	private static String addPrefix(String message) {
		return "[RoadWalker] " + message;
	}
	
	protected static void warning(String message) {
		if (compareLevel(Level.WARNING)) {
			logger.warning(addPrefix(message));
		}
	}
	
	private static boolean compareLevel(Level level) {
		boolean compare = false;
		
		// A message passes when its level is at least the threshold; with INFO, debug (FINE) is
		// dropped but warnings pass.
		if (level.intValue() >= logLevel.intValue()) {
			compare = true;
		}
		
		return compare;
	}
}
