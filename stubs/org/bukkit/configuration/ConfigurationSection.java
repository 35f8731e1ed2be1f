// Stand-in for the Bukkit server API.
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection {
    protected final Map<String, Object> values;

    protected ConfigurationSection(Map<String, Object> values) { this.values = values; }

    public Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value;
    }

    /** A null value removes the path. */
    public void set(String path, Object value) {
        Map<String, Object> map = values;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        map.compute(keys[keys.length - 1], (key, old) -> value);
    }

    public boolean contains(String path) { return get(path) != null; }

    public String getString(String path) { return contains(path) ? get(path).toString() : null; }

    public boolean isConfigurationSection(String path) { return get(path) instanceof Map; }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map map ? new ConfigurationSection(map) : null;
    }

    /**
     * Returns nothing; Bukkit returns the new section.
     */
    public void createSection(String path) { set(path, new LinkedHashMap<>()); }

    /**
     * Ignores deep and returns the live keys; in Bukkit, true also lists nested paths.
     */
    public Set<String> getKeys(boolean deep) { return values.keySet(); }
}
