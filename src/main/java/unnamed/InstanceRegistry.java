package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The classes and instances the app hands the update SDK (notifications, components), by name. */
public class InstanceRegistry {
    private static final Map<String, Class> CLASSES = new HashMap<String, Class>();
    private static final Map<String, Object> INSTANCES = new HashMap<String, Object>();

    public static synchronized void registerClass(Class cls) {
        if (cls != null) {
            CLASSES.put(cls.getName(), cls);
        }
    }

    public static synchronized void registerClass(String name, Class cls) {
        if (cls != null) {
            CLASSES.put(name, cls);
        }
    }

    public static synchronized void registerInstance(Object instance) {
        INSTANCES.put(instance.getClass().getName(), instance);
    }
}
