package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** Turns tracking properties into the string map a hit takes; MapConverter is its other name. */
public class PropertyMapUtil {
    public static Map<String, String> convertPropertiesToMap(Properties properties) {
        Map<String, String> map = new HashMap<String, String>();
        if (properties != null) {
            for (String key : properties.stringPropertyNames()) {
                map.put(key, properties.getProperty(key));
            }
        }
        return map;
    }
}
