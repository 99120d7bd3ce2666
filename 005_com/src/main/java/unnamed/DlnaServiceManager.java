/*
 * Single shared table of DlnaServiceProvider objects keyed by device UUID, with all access
 * synchronized on the one instance.
 */
package unnamed;

import com.galsaza.service.DlnaServiceProvider;

import java.util.LinkedHashMap;

public class DlnaServiceManager {

    private static DlnaServiceManager INSTANCE = new DlnaServiceManager();

    LinkedHashMap<String, DlnaServiceProvider> dlnaHelpers;

    private DlnaServiceManager() {
    	dlnaHelpers = new LinkedHashMap<String, DlnaServiceProvider>();
    }

    public static DlnaServiceManager me() {
        return INSTANCE;
    }

    /**
     * A provider is started with execute only when its key is new; a second helper for an existing
     * key is dropped unstarted, so callers look up first as updateDlna does.
     */
    public synchronized void addDlnaHelper(final UpnpDevice device, final String key, DlnaServiceProvider helper) {
    	if (!dlnaHelpers.containsKey(key)) {
    		dlnaHelpers.put(key, helper);
    		helper.execute(device);
    	}
    }
    
    public synchronized void removeDlnaHelper(final String key) {
    	if (dlnaHelpers.containsKey(key)) {
    		DlnaServiceProvider helper = dlnaHelpers.remove(key);
    		if (helper != null) {
    			helper.stop();
    		}
    	}
    }
    
    public synchronized DlnaServiceProvider getDlanHelper(String key) {
    	return dlnaHelpers.get(key);
    }

    public synchronized void initPool() {

    }

    /**
     * Stops every provider in insertion order, then empties the table.
     */
    public synchronized void clearPool() {
    	for (DlnaServiceProvider helper : dlnaHelpers.values()) {
    		helper.stop();
    	}
    	dlnaHelpers.clear();
    }

}
