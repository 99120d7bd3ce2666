/*
 * View data for one device: identity and display strings, an online state and an optional command
 * payload, all public and null until assigned. getType picks the view kind from the payload alone,
 * so data must be filled before the type is asked for.
 */
package com.aliyun.alink.page.security.data;

import java.util.List;
import java.util.Map;

public class DeviceViewData implements IViewData {

    public String uuid = null;
    public String name = null;
    public String nickName = null;
    public String displayName = null;
    public String model = null;
    public String type = null;
    public String deviceType = null;
    public String category = null;
    public String sn = null;
    public String mac = null;
    public String version = null;
    public String image = null;
    public String logo = null;
    public String parentId = null;
    public OnlineState onlineState = null;
    public String scriptException = null;
    public DataPayload data = null;

    public static class OnlineState {
        public String state;
    }

    public static class DataPayload {
        public String cmd = null;
        public String source = null;
        public String target = null;
        public Map<String, Object> params = null;
        public String extra = null;
        public List<Object> items = null;
    }

    @Override
    public Type getType(){
        // Device_Cmd needs data, its items list and at least one item; a null payload, a null list
        // or an empty list of size 0 falls back to Device_Default.
        if(data != null
                && data.items != null
                && data.items.size() > 0) {
            return Type.Device_Cmd;
        } else {
            return Type.Device_Default;
        }
    }
}
