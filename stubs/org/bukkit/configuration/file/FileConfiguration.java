// Stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.LinkedHashMap;
import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {

    protected FileConfiguration() { super(new LinkedHashMap<>()); }

    /**
     * Abstract here; Bukkit's FileConfiguration implements save.
     */
    public abstract void save(File file) throws IOException;
}
