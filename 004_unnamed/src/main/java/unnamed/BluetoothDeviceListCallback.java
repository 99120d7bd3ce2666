/*
 * Handles the response to a channel-list request for a Bluetooth device. It parses the JSON body,
 * rebuilds the device's channel id to name map, and records the default and fallback channel ids.
 * It then picks the channel and item to play, taken from the device's saved play parameters or
 * else from the default channel, and finally requests play metadata. Failure and bad-network
 * callbacks do nothing, and an exception while parsing ends the handler with whatever state was
 * already written left in place.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.page.soundbox.bluetooth.music.BluetoothDeviceBusiness;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;

import java.util.HashMap;

public class BluetoothDeviceListCallback implements IConnectListener {
    final BluetoothDeviceBusiness deviceBusiness;

    public BluetoothDeviceListCallback(BluetoothDeviceBusiness deviceBusiness) {
        this.deviceBusiness = deviceBusiness;
    }

    @Override
    public void onFailed(ARequest aRequest, String s) {

    }

    @Override
    public void onSuccess(ARequest aRequest, AResponse aResponse) {
        try{
            // The body is read as a JSON string; a null or empty body stops here before any state
            // changes.
            String dataStr = (String)aResponse.data;
            if(TextUtils.isEmpty(dataStr)) {
                return;
            }
            JSONObject object = JSONObject.parseObject(dataStr);
            JSONObject result = object.getJSONObject("result");
            int code = result.getIntValue("code");
            // Only code 1000 updates state; any other code leaves the device untouched.
            if(1000 == code) {
                JSONArray data = result.getJSONArray("data");
                if(null != data) {
                    // The map is created on first use and emptied on later responses, so channels
                    // missing from a newer list do not stay in it.
                    if(null == BluetoothDeviceBusiness.getChannelNames(deviceBusiness)){
                        BluetoothDeviceBusiness.setChannelNames(deviceBusiness, new HashMap<Integer, String>());
                    }else {
                        BluetoothDeviceBusiness.getChannelNames(deviceBusiness).clear();
                    }
                    for(int i = 0; i < data.size(); i++){
                        JSONObject channel = data.getJSONObject(i);
                        if(null == channel){
                            continue;
                        }
                        int channelType = channel.getIntValue("channelType");
                        int channelId = channel.getIntValue("id");
                        String channelName = channel.getString("name");
                        // Type 6 marks the default channel and type 5 the fallback; if several
                        // entries share a type, the last one in the array wins. Every non-null
                        // entry, whatever its type, is added to the name map.
                        if(6 == channelType){
                            BluetoothDeviceBusiness.setDefaultChannelId(deviceBusiness, channelId);
                        }else if(5 == channelType){
                            BluetoothDeviceBusiness.setFallbackChannelId(deviceBusiness, channelId);
                        }
                        BluetoothDeviceBusiness.getChannelNames(deviceBusiness).put(channelId, channelName);
                    }
                }

                // Saved play parameters for this device's uuid take precedence; without them
                // playback starts at the default channel with item 0. Example: saved
                // {"channelId":12,"itemId":3} gives channel 12 and item 3.
                String json = MusicPlayParamsStore.getMusicPlayParams(BluetoothDeviceBusiness.getDeviceUuid
                        (deviceBusiness));
                if(TextUtils.isEmpty(json)){
                    BluetoothDeviceBusiness.setChannelId(deviceBusiness, BluetoothDeviceBusiness.getDefaultChannelId
                            (deviceBusiness));
                    BluetoothDeviceBusiness.setItemId(deviceBusiness, 0);
                }else{

                    // A malformed saved string is ignored here, leaving channel and item as they
                    // were, and the metadata request below still runs.
                    try{
                        JSONObject playParams = JSONObject.parseObject(json);
                        BluetoothDeviceBusiness.setChannelId(deviceBusiness, playParams.getIntValue("channelId"));
                        BluetoothDeviceBusiness.setItemId(deviceBusiness, playParams.getIntValue("itemId"));
                    }catch (Exception e){}

                }

                // Runs even when the data array was null, so a code-1000 response that parses this
                // far ends in a metadata request with argument 1.
                BluetoothDeviceBusiness.requestPlayMeta(deviceBusiness, 1);
            }
        }catch (Exception e){}
    }

    @Override
    public boolean needUISafety() {
        return false;
    }

    @Override
    public void onBadNetwork(ARequest aRequest) {

    }
}
