// Stand-in for Forge 1.12.2's Configuration: values kept by category and name in a properties file.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.Properties;

public class Configuration {
    private final File file;
    private final Properties values = new Properties();
    private boolean changed;

    /**
     * Forge's constructor loads the file at once; here nothing is read until load is called.
     */
    public Configuration(File file) { this.file = file; }

    public void load() {
        if (!file.exists()) return;
        try (Reader reader = new FileReader(file)) {
            values.load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        try {
            return Math.max(minValue, Math.min(maxValue, Integer.parseInt(get(name, category, defaultValue).trim())));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        // Any text but true gives false here; Forge gives the default for a non-boolean value.
        return Boolean.parseBoolean(get(name, category, defaultValue).trim());
    }

    private String get(String name, String category, Object defaultValue) {
        String key = category + "." + name;
        if (!values.containsKey(key)) {
            values.setProperty(key, String.valueOf(defaultValue));
            changed = true;
        }
        return values.getProperty(key);
    }

    public boolean hasChanged() { return changed; }

    public void save() {
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file)) {
            values.store(writer, null);
            changed = false;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
