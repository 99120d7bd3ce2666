/*
 * Handles the play-metadata response. Code 1000 resets the retry counter and applies the returned
 * play info. Codes 2014 and 2019 switch to the fallback channel at item 0 and request again while
 * fewer than three retries have been counted. Other codes, failures and bad-network callbacks
 * change nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.page.soundbox.bluetooth.music.BluetoothDeviceBusiness;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;

public class MusicRetryCallback implements IConnectListener {
    final BluetoothDeviceBusiness business;

    public MusicRetryCallback(BluetoothDeviceBusiness business) {
        this.business = business;
    }

    @Override
    public void onFailed(ARequest aRequest, String s) {

    }

    @Override
    public void onSuccess(ARequest aRequest, AResponse aResponse) {
        String dataStr = (String)aResponse.data;
        if(TextUtils.isEmpty(dataStr)) {
            return;
        }
        JSONObject object = JSONObject.parseObject(dataStr);
        JSONObject result = object.getJSONObject("result");
        int code = result.getIntValue("code");
        if(1000 == code){
            BluetoothDeviceBusiness.setRetryCount(business, 0);
            JSONObject data = result.getJSONObject("data");
            BluetoothDeviceBusiness.applyPlayInfoFor(business, data);
        }else if((2014 == code || 2019 == code) && BluetoothDeviceBusiness.getRetryCount(business) < 3){
            BluetoothDeviceBusiness.nextRetry(business);
            BluetoothDeviceBusiness.setChannelId(business, BluetoothDeviceBusiness.getFallbackChannelId(business));
            BluetoothDeviceBusiness.setItemId(business, 0);
            // The request is reissued with argument 1, the same argument the channel-list callback
            // uses.
            BluetoothDeviceBusiness.requestPlayMeta(business, 1);
        }
    }

    @Override
    public boolean needUISafety() {
        return false;
    }

    @Override
    public void onBadNetwork(ARequest aRequest) {

    }
}
