/*
 * Turns UPnP registry events into device records. An added device that is not a media server has
 * its UDN and descriptor host extracted. If both are found, a DeviceInfoFetcher thread queries its
 * control info with retries, marks it master or slave and registers it through updateDlna: a
 * DeviceRegistry entry plus one DlnaServiceProvider per UUID in DlnaServiceManager. The thread
 * separately fetches a MAC address to file the item in UpdateManager. Removal drops the device
 * from the cling registry when a controller exists, stops its provider and deletes its item by
 * UUID.
 */
package unnamed;

import android.app.Application;
import android.util.Log;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.dlna.IDlnaQueryListener;

import java.net.URI;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.teleal.cling.registry.Registry;

public class DlnaRegistryListener extends UpnpRegistryListenerBase {
	Application application;
	private ReentrantLock lock = new ReentrantLock();
	/**
	 * Held by the add callbacks and by discovery failure; remoteDeviceRemoved and
	 * localDeviceRemoved call deviceRemoved without it.
	 */
	private Object monitor = new Object();
	
	public DlnaRegistryListener(Application app) {
		this.application = app;
	}

	@Override
	public void remoteDeviceDiscoveryStarted(Registry registry,
			RemoteUpnpDevice device) {
	}

	@Override
	public void remoteDeviceDiscoveryFailed(Registry registry,
			RemoteUpnpDevice device, Exception ex) {
		synchronized (monitor) {
			deviceRemoved(device);
		}
	}

	@Override
	public void remoteDeviceAdded(Registry registry,
			RemoteUpnpDevice device) {
		synchronized (monitor) {
			deviceAdded(device, true);
		}
	}

	@Override
	public void remoteDeviceRemoved(Registry registry,
			RemoteUpnpDevice device) {
		deviceRemoved(device);
	}

	@Override
	public void localDeviceAdded(Registry registry,
			LocalUpnpDevice device) {
		synchronized (monitor) {
			deviceAdded(device, true);
		}
	}

	@Override
	public void localDeviceRemoved(Registry registry,
			LocalUpnpDevice device) {
		deviceRemoved(device);
	}

	/**
	 * Runs on the registry callback thread and is synchronized on this listener, so it only parses
	 * identity data and hands the network queries to a new thread.
	 */
	public synchronized void deviceAdded(final UpnpDevice device, boolean announceManual) {
		if (device != null) {
			DebugLog2.i("deviceAdded   " + device.getDetails().getFriendlyName());
			String device_type = device.getType().toString();
			Log.d("upnpsearch", "添加设备 device: info-->"+device_type +" ; "+device.getDetails().getUuid());
			// Media servers are ignored; the test needs the match past index 0, which holds for a
			// type URN such as urn:schemas-upnp-org:device:MediaServer:1.
			if ((device_type.indexOf("MediaServer") > 0)) {
				;
			} else {
				if ((device_type.indexOf("MediaRenderer") <= 0)) {
					UpnpDevice[] embeddedDevices = device.getEmbeddedDevices();
					for (int i = 0; i < embeddedDevices.length; i++) {
						if (embeddedDevices[i].getType().toString().indexOf("MediaServer") > 0) {
						}
					}
				}

				String uuid = null;
				String modelURL = null;
				String IP = null;
 
				
				// Any exception here, such as absent manufacturer details or descriptor text that
				// new URL rejects, leaves IP null so the device is skipped below; uuid may already
				// be set at that point.
				try {
					UpnpDeviceDetails dds = device.getDetails();
					UpnpDeviceIdentity did = device.getIdentity();
					URI uri_mf = dds.getManufacturerDetails().getManufacturerURI();
					
					if (uri_mf != null) {
						modelURL = uri_mf.toString();
					}     

					uuid = did.getUdn().toString();
					// the descriptor URL follows "Descriptor" in the identity text; its host is the device IP
					IP = did.toString();
					int start = IP.indexOf("Descriptor");
					// The +1 skips one separator character after the word; if the word is absent,
					// indexOf gives -1 and the cut starts at offset 10 of the whole text instead.
					IP = IP.substring(start + "Descriptor".length() + 1);
					IP = new URL(IP).getHost();
				} catch (Exception ex) {
					IP = null;
					ex.printStackTrace();
				}

					if (uuid!=null&&IP!=null) {
					Log.e("upnpsearch", "添加设备 search device   IP:"+IP +" , und:"+ device.getIdentity().getUdn());
					final DeviceItem deviceItem = new DeviceItem();
					deviceItem.IP = IP;
					deviceItem.uuid = uuid;

					// One thread per call, so a device announced again starts another fetcher.
					DeviceInfoFetcher fetcher = new DeviceInfoFetcher(device, deviceItem);
					fetcher.start();
				}

				

			}
		}
	}
	
	/**
	 * Runs the control-info query and then, regardless of its outcome, the MAC lookup; retryCount
	 * belongs to this thread's single device.
	 */
	class DeviceInfoFetcher extends Thread {
		DeviceItem item;
		UpnpDevice device;
		/**
		 * With retries counted from 0, at most four queries are sent: the call made after the
		 * fourth failure sees retryCount 4 and gives up.
		 */
		private final int maxRetries = 4;
		private int retryCount = 0;

		public DeviceInfoFetcher(UpnpDevice d, DeviceItem item) {
			this.device = d;
			this.item = item;
		}

		@Override
		public void run() {
			super.run();

			Log.w("GetControlDeviceInfo", "开始获取其信息 search device NM IP is "+ item.uuid +" ; " + item.IP);

			fetchDeviceInfo();
			
			DebugLog2.i("get MAC  " +  item.IP);
			if(!StringUtils3.isEmpty(item.IP)) {
				NetworkUtils5.get_apcli0_mac(item.IP,  new JsonResponseHandler() {
					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						String str = HexUtils.convertHex2GBK(content);
						DebugLog2.i("get_apcli0_mac.get_apcli0_mac = "+str);
						String REGEX_MAC_ADDRESS_ = "[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}";	//包含:
						Pattern pattern = Pattern.compile(REGEX_MAC_ADDRESS_);
						Matcher matcher = pattern.matcher(str);
						String magUpper = "";
						// Only the first MAC-shaped match is kept; with no match magUpper stays
						// empty and nothing is filed. Example: "AA:BB:cc:01:02:03" becomes the key
						// "aa-bb-cc-01-02-03".
						while ((matcher.find())) {
						    magUpper = matcher.group();
						    break;
						} 
						magUpper = magUpper.replaceAll(":", "-");
						if(!StringUtils3.isEmpty(magUpper)) {
							UpdateManager.addDeviceItemByMac(magUpper.toLowerCase(),item);
						}
					}
					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						DebugLog2.i(error.toString());
					}
				});
			}
			
		}
		/**
		 * Retries recurse through onFailure with no delay between attempts; a success that lacks
		 * MultiType ends the process without a retry.
		 */
		private void fetchDeviceInfo(){
			if(retryCount>=maxRetries){
				Log.e("GetControlDeviceInfo", item.uuid + " 的信息 没能成功获取，无法上线 ; 剔除设备 以便 其重新上线");
				return;
			}
			
			Log.w("GetControlDeviceInfo", item.uuid + " 的信息尝试获取中,尝试次数:"+retryCount);
	 
			DlnaServiceProvider.makeDlnaGetControlDeviceInfo1(device, new IDlnaQueryListener(){
				@Override
				public void onSuccess(Map value) {
					if(value==null||!value.containsKey("MultiType")){
						return;
					}
					final String multi_type = value.get("MultiType").toString();
					String slave_mask = value.get("SlaveMask").toString();
					// MultiType "1" marks a master and "0" a slave; any other value stops here
					// without registering the device.
					if (multi_type.equals("1")) {
						item.pendSlave = "master";
					} else if (multi_type.equals("0")) {
						item.pendSlave = "slave";
					} else {
						item.pendSlave = "unkown";
						return;
					}
					
					// Status holds JSON for DeviceProperty, which supplies the name, SSID and
					// project; pendMask is "mask" only when SlaveMask is "1".
					if(value.containsKey("Status")){
						String status = value.get("Status").toString();
						DeviceProperty devItem = DeviceProperty.withJsonConvert(status);
						item.devStatus = devItem;
						item.pendMask = slave_mask.equals("1") ? "mask" : "unmask";
						item.ssidName = devItem.ssid;
						item.Name = devItem.DeviceName;
						item.project = devItem.project;
						if(devItem.iscommunication){
							
						}
						
					}
					
 
					if (multi_type.equals("1")) {
						Log.e("upnpsearch", "updateSlave  主设备上线#1==>" +item.ssidName+","+item.Name);
						updateDlna(device, item);
						
						// Slaves listed by a master only get their devInfoExt UUID set through
						// updateSlaveList, with Router and RouterAlias pointing at the master;
						// they are not passed to updateDlna here.
						if(value.containsKey("SlaveList")){
							try {
								String slave_list_json = value.get("SlaveList").toString();
								JSONObject object = new JSONObject(slave_list_json);
								// A parse error, including one partway through the array, is
								// caught and the remaining slaves are skipped.
								int slave_count = object.getInt("slaves");
								if (slave_count > 0) {
									JSONArray slaves = object.getJSONArray("slave_list");
									for (int i = 0; i < slaves.length(); i++) {
										JSONObject os = slaves.getJSONObject(i);
										DeviceItem slave_d = DeviceItem.withJsonConvert(os);
										slave_d.Router = item.uuid;
										slave_d.RouterAlias = item.Name;
										updateSlaveList(slave_d);
										Log.e("upnpsearch", "updateSlave in slave list ==>" +item.ssidName+" , "+slave_d.ssidName);
									}
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}
							
						}
							
					}else if (multi_type.equals("0")) { 
						Log.e("upnpsearch", "updateSlave  子设备上线#1==>" +item.ssidName+","+item.Name);
						updateDlna(device, item);
					}
					
				}

				@Override
				public void onFailure(Throwable error) {
					error.printStackTrace();
					
					Log.w("GetControlDeviceInfo", item.uuid + " 请求设备状态失败，再次请求:"+error.getMessage());
					retryCount++;
					fetchDeviceInfo();
					
				}  
			});
		}
		
	}

	

	/**
	 * Order: cling registry removal (only with a controller present), then the provider is stopped
	 * via DlnaServiceManager, then the item is dropped from UpdateManager by UUID.
	 */
	public void deviceRemoved(UpnpDevice device) {
		if (device != null) {
			String uuid = device.getIdentity().getUdn().toString();
			if (device != null && UpdateManager.upnpController!=null) {
				String udn = device.getIdentity().getUdn().toString();
				removeFromRegistry(device);
			}
			DebugLog2.i("deviceRemoved   " + device.getDetails().getFriendlyName());
			DlnaServiceManager.me().removeDlnaHelper(uuid);
			UpdateManager.removeDeviceItemByuuid(uuid);
			device.getType().toString();

		}
	}
	
	/**
	 * Picks the removeDevice overload by runtime type; a device of neither kind stays registered,
	 * and removal errors are only printed.
	 */
	private void removeFromRegistry(UpnpDevice device) {
		Registry registry = UpdateManager.upnpController.getRegistry();
		if (registry != null) {
			try {
				if (device instanceof LocalUpnpDevice) {
					registry.removeDevice((LocalUpnpDevice) device);

				} else if (device instanceof RemoteUpnpDevice) {
					registry.removeDevice((RemoteUpnpDevice) device);
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
			
		}
	}

	/**
	 * Records the item under its UUID and reuses the provider already registered for that UUID, or
	 * creates and registers one, which addDlnaHelper starts. makeDlnaGetInfoEx is always issued,
	 * so a repeat registration refreshes info on the existing provider.
	 */
	public void updateDlna(UpnpDevice device, DeviceItem deviceInfo) {
		deviceInfo.devInfoExt.setDeviceUUID(deviceInfo.uuid);
		DeviceRegistry.me().addDeviceItemByuuid(deviceInfo.uuid, deviceInfo);
		DlnaServiceProvider dlnahelper = DlnaServiceManager.me().getDlanHelper(deviceInfo.uuid); 
		if (dlnahelper == null) {
			dlnahelper = new DlnaServiceProvider(deviceInfo); 
			DlnaServiceManager.me().addDlnaHelper(device, deviceInfo.uuid, dlnahelper);
		}
		dlnahelper.makeDlnaGetInfoEx(device, null);
	}

	public void updateSlaveList(DeviceItem slave_d) {
		slave_d.devInfoExt.setDeviceUUID(slave_d.uuid);
	}

}
