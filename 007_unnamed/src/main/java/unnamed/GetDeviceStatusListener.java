/*
 * Reads the alarm state from a getDeviceStatus reply and stores it in the scene detail presenter's
 * options. Both success and failure log the request and the result, but only success can change
 * state.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.security.presenters.SecSceneDetailPresenter;
import com.aliyun.alink.utils.ALog;

public class GetDeviceStatusListener implements ALinkBusiness.IListener {

    final SecSceneDetailPresenter presenter;

    public GetDeviceStatusListener(SecSceneDetailPresenter secSceneDetailPresenter) {
        this.presenter = secSceneDetailPresenter;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        ALog.d("SecSceneDetailPresenter","getDeviceStatus success");
        ALog.d("SecSceneDetailPresenter", "requet:" + JSON.toJSONString(aLinkRequest));

        ALog.d("SecSceneDetailPresenter", "response:" + JSON.toJSONString(aLinkResponse.getResult()));
        if (null != aLinkResponse && null != aLinkResponse.getResult()) {
            JSONObject data = JSON.parseObject(aLinkResponse.getResult().data.toString());
            // The value is read from the path data.Alarm.value; if a key is missing at any level,
            // mOptions is left untouched.
            if (data.containsKey("Alarm")) {
                JSONObject alarm = data.getJSONObject("Alarm");
                if (alarm.containsKey("value")) {
                    String status = alarm.getString("value");
                    if (!TextUtils.isEmpty(status)) {
                        // Only the strings "0" and "1" are mapped, to false and true. Any other
                        // non-empty value, such as "2", leaves the alarm setting as it was.
                        if ("0".equals(status)) {
                            presenter.mOptions.setAlarm(false);
                        }else if ("1".equals(status)){
                            presenter.mOptions.setAlarm(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Failure only logs, so the alarm option keeps its previous value.
     */
    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        ALog.d("SecSceneDetailPresenter","getDeviceStatus fail");
        ALog.d("SecSceneDetailPresenter", "requet:" + JSON.toJSONString(aLinkRequest));
        ALog.d("SecSceneDetailPresenter", "response:" + JSON.toJSONString(aLinkResponse.getResult()));
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
