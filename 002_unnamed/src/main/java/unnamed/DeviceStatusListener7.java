/*
 * Handles a device-status reply for the device held by a DeviceInfoFetcher. MultiType marks the
 * device as master ("1") or slave ("0"). Status JSON fills in the device's properties, and both
 * roles are then published through updateDlna. For a master, each entry of the SlaveList JSON
 * becomes a DeviceItem routed through the master. A failed request starts another fetch.
 */
package unnamed;

import android.util.Log;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.dlna.IDlnaQueryListener;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class DeviceStatusListener7 implements IDlnaQueryListener {

    final UpnpDeviceListener.DeviceInfoFetcher slaveHolder;

    DeviceStatusListener7(UpnpDeviceListener.DeviceInfoFetcher dm) {
        slaveHolder = dm;
    }

    @Override
    public void onSuccess(Map map) {
        // A null map or one without MultiType is ignored: the item stays unchanged and nothing is
        // published.
        if (map != null && map.containsKey("MultiType")) {
            String multiType = map.get("MultiType")
                    .toString();
            String slaveMask = map.get("SlaveMask")
                    .toString();

            if (multiType.equals("1")) {
                slaveHolder.deviceItem.pendSlave = "master";

            } else if (multiType.equals("0")) {
                slaveHolder.deviceItem.pendSlave = "slave";

            } else {
                slaveHolder.deviceItem.pendSlave = "unkown";
                return;
            }

            if (map.containsKey("Status")) {
                String s = map.get("Status")
                        .toString();
                DeviceProperty property = DeviceProperty.withJsonConvert(s);
                slaveHolder.deviceItem.devStatus = property;

                // SlaveMask "1" gives "mask" and any other value gives "unmask". This is set only
                // when Status is present.
                slaveHolder.deviceItem.pendMask = slaveMask.equals("1") ? "mask" : "unmask";

                slaveHolder.deviceItem.ssidName = property.ssid;
                slaveHolder.deviceItem.Name = property.DeviceName;
                slaveHolder.deviceItem.project = property.project;
                if (property.iscommunication) {
                }
            }

            if (multiType.equals("1")) {

                Log.e("upnpsearch", "updateSlave  主设备上线#1==>" + slaveHolder.deviceItem.ssidName + "," + slaveHolder.deviceItem.Name);
                slaveHolder.outer.updateDlna(slaveHolder.device, slaveHolder.deviceItem);
                // Example: SlaveList {"slaves":2,"slave_list":[a,b]} gives two updateSlaveList
                // calls, each item's Router set to the master's uuid and RouterAlias to its Name.
                // With "slaves" at 0, slave_list is not read.
                if (map.containsKey("SlaveList")) {
                    String json;
                    try {
                        String s = map.get("SlaveList")
                                .toString();
                        json = s;
                        JSONObject obj = new JSONObject(json);
                        int slaves = obj.getInt("slaves");

                        if (slaves > 0) {
                            JSONArray list = obj.getJSONArray("slave_list");
                            for (int i = 0; i < list.length(); i++) {
                                DeviceItem item = DeviceItem.withJsonConvert(list.getJSONObject(i));
                                item.Router = slaveHolder.deviceItem.uuid;
                                item.RouterAlias = slaveHolder.deviceItem.Name;
                                slaveHolder.outer.updateSlaveList(item);
                                Log.e("upnpsearch", "updateSlave in slave list ==>" + slaveHolder.deviceItem.ssidName + " , " + item.ssidName);

                            }

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            } else if (multiType.equals("0")) {
                Log.e("upnpsearch", "updateSlave  子设备上线#1==>" + slaveHolder.deviceItem.ssidName + "," + slaveHolder.deviceItem.Name);
                slaveHolder.outer.updateDlna(slaveHolder.device, slaveHolder.deviceItem);
            }
        }

    }

    @Override
    public void onFailure(Throwable error) {
        error.printStackTrace();

        Log.w("GetControlDeviceInfo", slaveHolder.deviceItem.uuid + " 请求设备状态失败，再次请求:" + error.getMessage());

        // Issues the fetch again, so every failure leads to another request for the same device.
        slaveHolder.fetchDeviceInfo();
    }
}
