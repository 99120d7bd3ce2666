/*
 * Keeps one process-wide pool of DLNA service providers keyed by device uuid, in insertion order.
 * Adding a provider starts it for its device, and removing or clearing stops it. All access goes
 * through the singleton's synchronized methods.
 */
package unnamed;

import com.galsaza.service.DlnaServiceProvider;

import java.util.LinkedHashMap;

public class DlnaHelperPool {
    private static DlnaHelperPool INSTANCE = new DlnaHelperPool();
    LinkedHashMap<String, DlnaServiceProvider> helpers = new LinkedHashMap<>();

    private DlnaHelperPool() {
    }

    public static DlnaHelperPool me() {
        return INSTANCE;
    }

    /**
     * A uuid already in the pool is left alone: the new provider is neither stored nor started.
     */
    public synchronized void addDlnaHelper(UpnpDevice device, String uuid, DlnaServiceProvider dlnaServiceProvider) {
        if (!this.helpers.containsKey(uuid)) {
            this.helpers.put(uuid, dlnaServiceProvider);
            dlnaServiceProvider.execute(device);
        }
    }

    public synchronized void removeDlnaHelper(String uuid) {
        if (this.helpers.containsKey(uuid)) {
            DlnaServiceProvider provider = this.helpers.remove(uuid);
            if (provider != null) {
                provider.stop();
            }
        }
    }

    public synchronized DlnaServiceProvider getDlanHelper(String uuid) {
        return this.helpers.get(uuid);
    }

    public synchronized void initPool() {
    }

    /**
     * Stops every provider before emptying the map, so no pooled provider is left running after a
     * clear.
     */
    public synchronized void clearPool() {
        for (DlnaServiceProvider dlnaServiceProvider : this.helpers.values()) {
            dlnaServiceProvider.stop();
        }
        this.helpers.clear();
    }
}
