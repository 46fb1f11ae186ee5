// Stand-in for the kz.bips.comps.utils library, which no registry serves: only the members that
// the IRIS client calls, read from the Properties given to the constructor.
package kz.bips.comps.utils;

import java.util.Properties;

public class ExtendedPreferences {

    private final Properties properties;

    public ExtendedPreferences(Properties properties) {
        this.properties = properties;
    }

    public String get(String key, String def) {
        return properties.getProperty(key, def);
    }

    public long getLong(String key, long def) {
        String value = properties.getProperty(key);
        return value == null ? def : Long.parseLong(value.trim());
    }
}
