/*
 * Process-wide store of discovered devices, keyed by uuid and kept in insertion order. Every map
 * access except hasDevices goes through a single ReentrantLock. The singleton's constructor also
 * starts a background DeviceListTicker thread that shares the same map.
 */
package unnamed;

import com.galsaza.model.DeviceItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class DeviceListCache {

    /**
     * Putting an existing uuid again replaces the item but keeps its first position in the
     * iteration order.
     */
    private LinkedHashMap<String, DeviceItem> deviceMap = new LinkedHashMap<>();

    private static DeviceListCache INSTANCE = new DeviceListCache();

    /**
     * The lock is reentrant, so a caller holding it through lock() can still call the locking
     * methods below without deadlock.
     */
    private ReentrantLock lock = new ReentrantLock();

    private DeviceListCache() {
        DeviceListTicker deviceListTicker = new DeviceListTicker(deviceMap);
        deviceListTicker.start();
    }

    public static DeviceListCache me() {
        return INSTANCE;
    }

    /**
     * lock/unlock let a caller make several calls as one atomic step; every lock() needs a
     * matching unlock().
     */
    public void lock() {
        lock.lock();
    }

    public void unlock() {
        lock.unlock();
    }

    public void addDeviceItemByuuid(String uuid, DeviceItem item) {
        lock.lock();
        try {
            deviceMap.put(uuid, item);
        } finally {
            lock.unlock();
        }
    }

    public void removeDeviceItemByuuid(String uuid) {
        lock.lock();
        try {
            deviceMap.remove(uuid);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Keeps only items whose pendSlave is exactly "master". Every stored item must have a non-null
     * pendSlave, or equals throws here.
     */
    public List<DeviceItem> getUpnpDeviceMasterList() {
        List<DeviceItem> resultList = new ArrayList<>();
        lock.lock();
        for (DeviceItem it : deviceMap.values()) {
            if (it.pendSlave.equals("master")) resultList.add(it);
        }
        lock.unlock();

        return resultList;
    }

    public boolean hasDeviceItem(DeviceItem item) {
        lock.lock();
        try {
            return deviceMap.containsKey(item.uuid);
        } finally {
            lock.unlock();
        }
    }

    public DeviceItem getDeviceItemByuuid(String uuid) {
        lock.lock();
        try {
            return deviceMap.get(uuid);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns a new ArrayList, so callers can iterate it without the lock. The DeviceItem objects
     * are still the ones in the map.
     */
    public List<DeviceItem> getAllDevices() {
        lock.lock();

        List<DeviceItem> res = new ArrayList<>();
        res.addAll(deviceMap.values());

        lock.unlock();

        return res;
    }

    public int getCount() {
        lock.lock();
        try {
            return deviceMap.size();
        } finally {
            lock.unlock();
        }
    }

    public boolean hasDevices() {

        return deviceMap.size() > 0;

    }

    public void clear() {
        lock.lock();
        try {
            deviceMap.clear();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Holds a reference to the cache's map and loops while running is true, sleeping 8000 ms on
     * each pass. An interrupt is printed and the loop continues.
     */
    static class DeviceListTicker extends Thread {

        /**
         * 节拍器运行状态
         */
        private boolean running = true;

        private LinkedHashMap<String, DeviceItem> devices;

        public DeviceListTicker(LinkedHashMap<String, DeviceItem> devices) {
            this.devices = devices;
        }

        @Override
        public void run() {
            super.run();

            while (running) {
                try {
                    int timeSpan = 8000;
                    Thread.sleep(timeSpan);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }

}
