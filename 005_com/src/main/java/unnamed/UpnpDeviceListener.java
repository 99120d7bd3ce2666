/*
 * Reacts to UPnP registry events by bringing devices into the app's device model and taking them
 * out again. For an added device whose type is not a media server, it reads the UDN and host IP,
 * then starts a DeviceInfoFetcher thread recorded under that UDN. The thread asks the device for
 * its control info, retrying after failures, and sorts it as master or slave. On success it
 * registers the device and its DLNA helper through updateDlna, and it also asks for the Wi-Fi MAC
 * over HTTP. Removal deletes the fetcher entry first, so a fetcher whose entry is gone or replaced
 * no longer registers its device.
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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.teleal.cling.registry.Registry;

public class UpnpDeviceListener extends UpnpRegistryListenerBase {
  
	public UpnpDeviceListener(Application application)
	{
		this.application = application;
	}
	@Override
	public void remoteDeviceDiscoveryStarted(Registry registry, RemoteUpnpDevice device){  }
	
	/**
	 * A failed discovery is handled as a removal, so any fetcher, helper and item kept for that
	 * device are dropped.
	 */
	@Override
	public void remoteDeviceDiscoveryFailed(Registry registry, RemoteUpnpDevice device, Exception ex){
	  synchronized(monitor){
	    deviceRemoved(device);
	  } 
	}
	
	/**
	 * Adds hold the monitor lock while deviceAdded also locks on this listener, so concurrent add
	 * events run one at a time.
	 */
	@Override
	public void remoteDeviceAdded(Registry registry, RemoteUpnpDevice device){
	  synchronized(monitor){
	    deviceAdded(device,true);  
	  }
	}

	@Override
	public void remoteDeviceRemoved(Registry registry, RemoteUpnpDevice device){
	  deviceRemoved(device);
	}

	@Override
	public void localDeviceAdded(Registry registry, LocalUpnpDevice device) {
	  synchronized(monitor){
          deviceAdded(device,true);
      }
	}

	@Override
	public void localDeviceRemoved(Registry registry, LocalUpnpDevice device) {
		deviceRemoved(device);
	}

	public void deviceAdded(UpnpDevice device,boolean doControl) {	
	  synchronized(this){
	    if(device == null){
	      return;
	    }
        DebugLog2.i("deviceAdded   " + device.getDetails().getFriendlyName());
        String deviceType = device.getType().toString();
		Log.d("upnpsearch", "添加设备 device: info-->" + deviceType + " ; " + device.getDetails().getUuid());
		// A type string containing MediaServer after its first character ends the handling here.
		// Every other device goes on to UDN and IP extraction.
		if (deviceType.indexOf("MediaServer") > 0){
		} else {
			if (deviceType.indexOf("MediaRenderer") <= 0) {
				UpnpDevice[] embeddedDevices = device.getEmbeddedDevices();
				for (int i = 0; i < embeddedDevices.length; i++) {
					if (embeddedDevices[i].getType().toString().indexOf("MediaServer") > 0) {
					}
				}
			}
			  String uuid = null;
			  String ip = null;
			  try {
					UpnpDeviceDetails dd = device.getDetails();
					UpnpDeviceIdentity di = device.getIdentity();
					URI uri = dd.getManufacturerDetails().getManufacturerURI();
					if (uri != null) {
						uri.toString();
					}
					// This UDN string is the key used for the fetchers map, the device registry
					// and the DLNA helper pool.
					uuid = di.getUdn().toString();
					String identityText = di.toString();
					// Takes the IP from the text after "Descriptor" and its following character in
					// the identity's string form. If that text is not a URL, ip stays null and the
					// device is dropped.
					identityText = identityText.substring(identityText.indexOf("Descriptor") + "Descriptor".length() + 1);
					// When "Descriptor" is missing, indexOf returns -1 and the cut above starts at
					// index 10 (-1 + 10 + 1) of the identity text. A cut past the end throws and
					// is caught below.
					ip = new URL(identityText).getHost();
				} catch (Exception e) {
					ip = null;
					e.printStackTrace();
				}
				
				// Both values are required, because the item is keyed by UDN and the later HTTP
				// MAC query goes to the IP.
				if(uuid!=null && ip!=null){
			    Log.e("upnpsearch", "添加设备 search device   IP:" + ip + " , und:" + device.getIdentity().getUdn());
	        DeviceItem device_out = new DeviceItem();
	        device_out.IP = ip;
	        device_out.uuid = uuid;
	        DeviceInfoFetcher diFetcher= new DeviceInfoFetcher(device, device_out);
	        // A new fetcher for a UDN replaces any earlier one in the map. The older thread keeps
	        // running, but its updateIfPresent check then fails, so only the latest fetcher
	        // registers the device.
	        synchronized(fetchers){
	          fetchers.put(uuid, diFetcher);
	        }
	        // Fetching runs on its own thread, so this registry callback does not wait for the
	        // device's replies.
	        diFetcher.start();
				}
		}
	  }
	}
	/**
	 * Gathers one discovered device's info on its own thread. retryCount counts failed
	 * control-info requests, and requests are sent at counts 0 to 3, so at most four are made.
	 * After the fourth failure the device is never registered.
	 */
	class DeviceInfoFetcher extends Thread {
	  private int retryCount= 0;
	  UpnpDevice device;
	  DeviceItem deviceItem;
	  final UpnpDeviceListener outer = UpnpDeviceListener.this;
	  private final int maxRetries= 4;
	  public DeviceInfoFetcher(UpnpDevice device, DeviceItem deviceItem){
	    this.device= device;
	    this.deviceItem= deviceItem;
	  }
	  /**
	   * Registers the device only while this thread is still the map's fetcher for its UDN.
	   * Holding the fetchers lock through updateDlna makes deviceRemoved wait rather than remove
	   * the entry partway through.
	   */
	  private void updateIfPresent() {
	    synchronized(fetchers){
	      if(fetchers.get(deviceItem.uuid) == this){
	        updateDlna(device, deviceItem);
	      }
	    }
	  }
	  @Override
	          public void run() {
	            super.run();
	            Log.w("GetControlDeviceInfo", "开始获取其信息 search device NM IP is " + deviceItem.uuid + " ; " + deviceItem.IP);
	            fetchDeviceInfo();
              DebugLog2.i("get MAC  " + deviceItem.IP);
              // 获取 WIFI的 mac
              if(!StringUtils3.isEmpty(deviceItem.IP)){
                NetworkUtils5.get_apcli0_mac(deviceItem.IP, new TextResponseHandler(){
                  @Override
                  public void onSuccess(String content) {
                      super.onSuccess(content);
                      content= HexUtils.convertHex2GBK(content);
                      DebugLog2.i("get_apcli0_mac.get_apcli0_mac = " + content);
                      // Matches six colon-separated hex pairs. For example, AA:bb:01:23:45:67
                      // becomes aa-bb-01-23-45-67 after the colons become dashes and toLowerCase
                      // runs, and that is the key given to FirmwareUpdateManager. Only the first
                      // match is used.
                      String regex = "[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}";
                      Pattern p = Pattern.compile(regex);
                      Matcher m = p.matcher(content);
                      String mac = "";
                      if (m.find()) {
                        mac = m.group();
                      }
	                  mac= mac.replaceAll(":", "-");
	                  // No match leaves mac empty, so no item is added by MAC.
	                  if(!StringUtils3.isEmpty(mac)){
	                      FirmwareUpdateManager.addDeviceItemByMac(mac.toLowerCase(), deviceItem);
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
	   * Retries by recursion from onFailure: each failure raises retryCount and calls this method
	   * again, and the chain ends once the count reaches maxRetries.
	   */
	  void fetchDeviceInfo() {
	          if(retryCount >= maxRetries){
	            Log.e("GetControlDeviceInfo", deviceItem.uuid + " 的信息 没能成功获取，无法上线 ; 剔除设备 以便 其重新上线");
	          } else {
	            Log.w("GetControlDeviceInfo", deviceItem.uuid + " 的信息尝试获取中,尝试次数:" + retryCount);
	            DlnaServiceProvider.makeDlnaGetControlDeviceInfo1(device, new IDlnaQueryListener(){
	              @Override
	              public void onSuccess(Map data) {
	                  // Only a reply carrying MultiType is used. "1" marks a master and "0" a
	                  // slave. Any other value sets pendSlave to unkown and returns before any
	                  // registration.
	                  if(data!=null && data.containsKey("MultiType")){
	                    String value = data.get("MultiType").toString();
	                    String maskValue = data.get("SlaveMask").toString();
	                    if (value.equals("1")) {
	                      deviceItem.pendSlave = "master";
	                    }else if (value.equals("0")){
	                      deviceItem.pendSlave = "slave";
	                    }else{
	                      deviceItem.pendSlave = "unkown";
	                      return;
	                    }
	                    
	                    // The Status text is parsed by DeviceProperty.withJsonConvert, which
	                    // supplies the SSID, name and project. A SlaveMask of "1" becomes mask,
	                    // and any other value becomes unmask.
	                    if(data.containsKey("Status")){
	                        // 取其他信息
	                        String status = data.get("Status").toString();
	                        DeviceProperty properties = DeviceProperty.withJsonConvert(status);
	                        deviceItem.devStatus = properties;
	                        deviceItem.pendMask = maskValue.equals("1") ? "mask" : "unmask";
	                        deviceItem.ssidName = properties.ssid;
	                        deviceItem.Name = properties.DeviceName;
	                        deviceItem.project = properties.project;
	                        if(properties.iscommunication){
	                        }
	                    }
	                    
	                    // Masters and slaves are both registered through updateIfPresent, but only
	                    // a master goes on to read its SlaveList.
	                    if (value.equals("1")) {
	                      Log.e("upnpsearch", "updateSlave  主设备上线#1==>"+deviceItem.ssidName+","+deviceItem.Name);
	                      updateIfPresent();
	                        //update list slave
	                        if(data.containsKey("SlaveList")){
	                            try{
	                                String listSlaves = data.get("SlaveList").toString();
	                                JSONObject object=new JSONObject(listSlaves);
	                                // The slaves count decides whether slave_list is read. For
	                                // example, slaves 2 with two entries yields two slave items,
	                                // each given this master's UDN as Router and its name as
	                                // RouterAlias. A parse error ends the loop but keeps the
	                                // slaves already handled.
	                                int slaves = object.getInt("slaves");
	                                if(slaves>0)
	                                  {
	                                      String slave_list  = object.getJSONArray("slave_list").toString();
	                                      JSONArray slavesArray =new JSONArray(slave_list);
	                                      for(int m =0;m<slavesArray.length();m++)
	                                      {
	                                          JSONObject jsonobj = slavesArray.getJSONObject(m);
	                                          DeviceItem itemSlave = DeviceItem.withJsonConvert(jsonobj);
	                                          itemSlave.Router=deviceItem.uuid;
	                                          itemSlave.RouterAlias=deviceItem.Name;
	                                          // updateSlaveList only copies the slave's own uuid
	                                          // into its devInfoExt. Slaves are not added to the
	                                          // registry or the helper pool here.
	                                          updateSlaveList(itemSlave);
	                                          Log.e("upnpsearch", "updateSlave in slave list ==>"+deviceItem.ssidName+" , "+itemSlave.ssidName);
	                                      }
	                                  }
	                            }catch(Exception e){
	                                e.printStackTrace();
	                            }
	                        }
	                    }else if (value.equals("0")){
	                      //update slave dlna
	                      Log.e("upnpsearch", "updateSlave  子设备上线#1==>"+deviceItem.ssidName+","+deviceItem.Name);
	                      updateIfPresent();
	                    }
	                  }
	              }

	                          @Override
	              public void onFailure(Throwable error) {
	                            error.printStackTrace();
	                            Log.w("GetControlDeviceInfo", deviceItem.uuid + " 请求设备状态失败，再次请求:" + error.getMessage());
	                            // Each failure counts toward maxRetries before the next attempt
	                            // starts.
	                            retryCount++;
	                            fetchDeviceInfo();
	              }
	                          
	            });
	          }
	  }
	}
	
	/**
	 * Takes a device down in a fixed order. First its fetcher entry goes, so a running fetcher can
	 * no longer register it. Next, if a searcher exists, the device leaves that searcher's
	 * registry. Then its DLNA helper is stopped and taken out of the pool, and finally its item is
	 * dropped from FirmwareUpdateManager.
	 */
	public void deviceRemoved(UpnpDevice device){ 
	  if(device==null){
          return;
      }
	  String uuid = device.getIdentity().getUdn().toString();
	  synchronized(fetchers){
	    fetchers.remove(uuid);
	  }
	  
	  if( device!=null && FirmwareUpdateManager.upnpSearcher!=null){
	      String returnUUID= device.getIdentity().getUdn().toString();
	    unregisterDevice(device);
	  }
        
      DebugLog2.i("deviceRemoved   " + device.getDetails().getFriendlyName());
      
	  DlnaHelperPool.me().removeDlnaHelper(uuid);
	  
      FirmwareUpdateManager.removeDeviceItemByuuid(uuid);
    
        String deviceType = device.getType().toString();
	}
	// 从搜索器的注册表中移除设备
	private void unregisterDevice(UpnpDevice device) {
		// The cast picks the registry's local or remote removeDevice overload. A device of neither
		// type is left in place, and removal errors are only printed.
		Registry registry = FirmwareUpdateManager.upnpSearcher.getRegistry();
		if (registry != null)
		{
			try
			{
				if(device instanceof LocalUpnpDevice)
				{
					registry.removeDevice((LocalUpnpDevice)device);
				}
				else if(device instanceof RemoteUpnpDevice)
				{
					registry.removeDevice((RemoteUpnpDevice)device);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	private ReentrantLock lock= new ReentrantLock();
	private Object monitor= new Object();
	/**
	 * Maps each UDN to its latest fetcher. Every read and write of this map locks on the map
	 * itself.
	 */
	private final Map<String, DeviceInfoFetcher> fetchers = new HashMap<String, DeviceInfoFetcher>();
	Application application;
	/**
	 * Adds the item to DeviceRegistry under its UDN, then reuses the pooled helper for that UDN or
	 * creates one. A new helper is put in the pool, which starts it with execute. Either way,
	 * makeDlnaGetInfoEx is then called on the device.
	 */
	public void updateDlna(UpnpDevice device,
			final DeviceItem deviceItem) {
		// The item's devInfoExt is tagged with its UDN before the item is added to the registry.
		deviceItem.devInfoExt.setDeviceUUID(deviceItem.uuid);
		
		// 放入模型管理中
		DeviceRegistry.me().addDeviceItemByuuid(deviceItem.uuid, deviceItem);
		
	    DlnaServiceProvider helper = DlnaHelperPool.me().getDlanHelper(deviceItem.uuid);
	    if(helper==null){
	      helper = new DlnaServiceProvider(deviceItem);
	      DlnaHelperPool.me().addDlnaHelper(device, deviceItem.uuid, helper);
	    }

	    helper.makeDlnaGetInfoEx(device, null);
	}
	public void updateSlaveList(DeviceItem deviceItem){
		deviceItem.devInfoExt.setDeviceUUID(deviceItem.uuid);
	}
}
