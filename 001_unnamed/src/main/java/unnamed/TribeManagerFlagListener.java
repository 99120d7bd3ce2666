/*
 * Loads whether the current user manages a tribe. On a successful response with data, it marks the
 * flag as loaded on TribeInfoActivity and sets isManager. On failure it shows the error
 * description as a toast.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.chatting.activity.TribeInfoActivity;

public class TribeManagerFlagListener implements ALinkBusiness.IListener {

    final TribeInfoActivity activity;

    public TribeManagerFlagListener(TribeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aResponse) {
        // A response without a result or data leaves managerFlagLoaded and isManager untouched.
        if( aResponse != null && aResponse.getResult() != null && aResponse.getResult().data != null){
            activity.managerFlagLoaded = true;
            JSONObject obj = (JSONObject)aResponse.getResult().data;
            // isManager is true only for an Integer managerFlag equal to 0. A missing key, any
            // other number, or a non-Integer value such as a Long or a String gives false.
            if( obj.get("managerFlag") != null && obj.get("managerFlag") instanceof Integer &&
                    obj.getInteger("managerFlag") == 0 ){
                activity.isManager = true;
            }else{
                activity.isManager = false;
            }
        }

    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aErrorResponse) {
        ToastHolder.instance().toast(activity, aErrorResponse.getResult().description);
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

}
