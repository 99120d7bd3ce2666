/*
 * Keeps one process-wide map of DeviceItem objects keyed by uuid, in insertion order, guarded by
 * one ReentrantLock. The single instance is built when the class loads, and building it also
 * starts an ExpiryThread that is given the same map. Writers and most readers lock around each map
 * access. The public lock and unlock let a caller hold the lock across several calls, since a
 * ReentrantLock can be taken again by the thread that holds it. The list getters return new
 * ArrayLists, so callers can iterate them after the lock is released.
 */
package unnamed;

import com.pnf.dex2jar3;
import com.galsaza.model.DeviceItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class DeviceRegistry {
	static class ExpiryThread extends Thread {

		private boolean running = true;
		private LinkedHashMap<String, DeviceItem> deviceMap ;

		public ExpiryThread(LinkedHashMap<String, DeviceItem> deviceMap) {
			super();
			
			this.deviceMap = deviceMap;
		}



		@Override
		public void run() {
			dex2jar3.b(dex2jar3.a() ? 1 : 0);
			super.run();
			while (running) {
				try {
					Thread.sleep(8000);
					
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}

	}

	private LinkedHashMap<String, DeviceItem> deviceItems;
	private ReentrantLock lock;

	private DeviceRegistry() {
		deviceItems = new LinkedHashMap<String, DeviceItem>();
		lock = new ReentrantLock();

		new ExpiryThread(deviceItems).start();
	}

	private static DeviceRegistry instance = new DeviceRegistry();

	public static DeviceRegistry me() {
		return instance;
	}

	public void lock() {
		lock.lock();
	}

	public void unlock() {
		lock.unlock();
	}

	/**
	 * A uuid already present has its item replaced but keeps its original place in the order, as
	 * LinkedHashMap does by default; a new uuid goes to the end.
	 */
	public void addDeviceItemByuuid(String uuid, DeviceItem item) {
		dex2jar3.b(dex2jar3.a() ? 1 : 0);

		lock.lock();
		try {
			deviceItems.put(uuid, item);
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Removing a uuid that is not present leaves the map unchanged.
	 */
	public void removeDeviceItemByuuid(String uuid) {
		dex2jar3.b(dex2jar3.a() ? 1 : 0);

		lock.lock();
		try {
			deviceItems.remove(uuid);

		} finally {
			lock.unlock();
		}

	}

	public List<DeviceItem> getUpnpDeviceMasterList() {
		dex2jar3.b(dex2jar3.a() ? 1 : 0);

		List<DeviceItem> retList = new ArrayList<DeviceItem>();

		lock.lock();
		Collection<DeviceItem> collection = deviceItems.values();
		Iterator<DeviceItem> iterator = collection.iterator();
		while (iterator.hasNext()) {
			DeviceItem device = iterator.next();
			// Keeps items whose pendSlave is exactly "master", in map order; each pendSlave must
			// be non-null or equals throws NullPointerException.
			if (device.pendSlave.equals("master"))
				retList.add(device);
		}
		lock.unlock();

		return retList;
	}

	public boolean hasDeviceItem(DeviceItem item) {
		dex2jar3.b(dex2jar3.a() ? 1 : 0);

		return deviceItems.containsKey(item.uuid);
	}

	/**
	 * Reads under the lock and returns null for an unknown uuid.
	 */
	public DeviceItem getDeviceItemByuuid(String uuid) {
		lock.lock();
		try {
			return deviceItems.get(uuid);
		} finally {
			lock.unlock();
		}

	}

	public List<DeviceItem> getAllDevices() {
		dex2jar3.b(dex2jar3.a() ? 1 : 0);

		lock.lock();
		List<DeviceItem> retList = new ArrayList<DeviceItem>();
		Collection<DeviceItem> collection = deviceItems.values();
		Iterator<DeviceItem> iterator = collection.iterator();
		while (iterator.hasNext()) {
			retList.add(iterator.next());
		}
		lock.unlock();

		return retList;
	}

	public int getCount() {
		dex2jar3.b(dex2jar3.a() ? 1 : 0);

		lock.lock();
		try {
			return deviceItems.size();

		} finally {
			lock.unlock();
		}
	}
	
	public boolean hasDevices() {
		return deviceItems.size() > 0;
	}

	public void clear() {
		dex2jar3.b(dex2jar3.a() ? 1 : 0);

		lock.lock();
		try {
			deviceItems.clear();

		} finally {
			lock.unlock();
		}
	}
}
