package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app monitor's points, as the config center's tracker reads them: {@code counter} is its counter,
 * which adds each value committed to the count of its module and point.
 */
public final class AppMonitor {
    public static final Counter counter = new Counter();

    private AppMonitor() {
    }

    public static final class Counter {
        private final Map<String, Double> counts = new ConcurrentHashMap<String, Double>();

        public void commit(String module, String point, String arg, double value) {
            counts.merge(module + "/" + point, value, Double::sum);
        }
    }
}
