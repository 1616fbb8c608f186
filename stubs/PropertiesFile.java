/**
 * Stands in for the server mod's class PropertiesFile: a properties file in which a key that it
 * lacks gets its default written.
 */

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class PropertiesFile {

    private final String fileName;
    private final Properties properties = new Properties();

    public PropertiesFile(String fileName) {
        this.fileName = fileName;
        if (new File(fileName).exists()) {
            try (InputStream in = new FileInputStream(fileName)) {
                properties.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public String getString(String key, String value) {
        if (!properties.containsKey(key)) {
            properties.setProperty(key, value);
            try (OutputStream out = new FileOutputStream(fileName)) {
                properties.store(out, null);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return properties.getProperty(key);
    }

    public int getInt(String key, int value) {
        return Integer.parseInt(getString(key, Integer.toString(value)));
    }

    public boolean getBoolean(String key, boolean value) {
        return Boolean.parseBoolean(getString(key, Boolean.toString(value)));
    }
}
