/*
 * Listens for downstream commands while a device is being bound. filter accepts only an
 * attachSubDevice command, and only while the home is not already binding, and sets mIsBinding so
 * later commands are refused. onCommand reads params from the JSON. When params.uuid equals this
 * listener's uuid and a clients array is present, it sets mIsOnBind and asks the home to check the
 * first client with the stored product key, device name and callback. Any parse or access error
 * posts what 301 with arg1 311 to the home's handler.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCallback;
import com.aliyun.alink.page.security.models.SecHome;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;

public class DeviceCommandListener implements IWSFNetDownstreamCommandListener {
    private final SecHome home;
    private final String uuid;
    private final String productKey;
    private final String deviceName;
    private final IConfigCallback callback;
    public DeviceCommandListener(SecHome home, String uuid, String productKey, String deviceName, IConfigCallback callback) {
        this.home = home;
        this.uuid = uuid;
        this.productKey = productKey;
        this.deviceName = deviceName;
        this.callback = callback;
    }

    @Override
    public boolean filter(String localName) {
        boolean res = false;
        // Both flags live on SecHome and are shared with other code, and nothing in this class
        // clears them once set.
        if (!home.mIsBinding && "attachSubDevice".equals(localName)) {
            //需要处理
            home.mIsBinding = true;
            res = true;
        }
        return res;
    }

    @Override
    public void onCommand(String json) {
        try{
            if(!TextUtils.isEmpty(json)){
                JSONObject jsonObject = JSON.parseObject(json);
                JSONObject paraJson = jsonObject.getJSONObject("params");
                String paraUuid = paraJson.getString("uuid");
                if(uuid.equals(paraUuid)){
                    JSONArray clients = paraJson.getJSONArray("clients");
                    // mIsOnBind keeps a second matching command from starting another status
                    // check. An empty clients array makes get(0) throw, and the catch turns that
                    // into the 311 message after the flag is already set.
                    if(null != clients && !home.mIsOnBind){
                        home.mIsOnBind = true;
                        home.judgeDeviceStatus((String) clients.get(0), productKey, deviceName, callback);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            if (home.mHandler != null) {
                Message message = new Message();
                message.what = 301;
                message.arg1 = 311;
                home.mHandler.sendMessage(message);
            }
        }
    }
}
