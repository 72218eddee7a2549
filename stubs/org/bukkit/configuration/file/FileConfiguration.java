// Bukkit API stand-in (stubs/).
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

/**
 * YAML read with SnakeYAML, whose maps keep file order; paths are keys joined by dots.
 */
public class FileConfiguration implements ConfigurationSection {

    private final Map<?, ?> values;

    public FileConfiguration(InputStream in) {
        this(new Yaml().<Map<?, ?>>load(in));
    }

    private FileConfiguration(Map<?, ?> values) {
        this.values = values != null ? values : Map.of();
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value != null ? value.toString() : def;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof Map ? new FileConfiguration((Map<?, ?>) value) : null;
    }

    /**
     * The deep flag is ignored and only top-level keys come back, unlike Bukkit, where true also
     * lists nested paths.
     */
    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        values.keySet().forEach(key -> keys.add(String.valueOf(key)));
        return keys;
    }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }
}
