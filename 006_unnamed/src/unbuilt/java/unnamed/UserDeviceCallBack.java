/*
 * Applies the user's device list to the health home page. The request flag is cleared and
 * judgeIsBusy is called first, and a null or empty reply then leaves everything unchanged.
 * Otherwise the device count text is set, the list is parsed into mUserDevcieList and reversed,
 * and each device of a known type is bound to its matching health specs before the list is sorted.
 * Binding copies the device's identity fields onto a spec and sets hasDevice.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.health.adapter.IGroupable;
import com.aliyun.alink.page.health.main.HealthHomePageActivity;
import com.aliyun.alink.page.health.main.request.HMTopReqestCallBack;
import com.aliyun.alink.page.health.models.HealthSpec;
import com.aliyun.alink.page.health.models.UserDeviceBean;
import com.aliyun.alink.utils.ALog;

import java.util.Collections;

public class UserDeviceCallBack implements HMTopReqestCallBack {
    final HealthHomePageActivity activity;

    public UserDeviceCallBack(HealthHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
        JSONArray jsonArray = MTopResponseParser.getMTopRequestJSONArray(mTopResponse);
        ALog.d("HealthHomePageActivity","getUserDevice->onSuccess->" + jsonArray);
        activity.isGettingUserDevice = false;
        activity.judgeIsBusy();
        if (jsonArray == null || jsonArray.size() == 0)
            return;
        // The number shown is one more than the number of devices returned: three devices give 4
        // in the formatted text.
        activity.mTextViewDeviceCount.setText(String.format("%1$d个设备".toLowerCase(), jsonArray.size() + 1));

        activity.mUserDevcieList = JSON.parseArray(jsonArray.toJSONString(), UserDeviceBean.class);
        // The list is reversed before binding, so where several devices bind the same spec, the
        // device that comes first in the reply is bound last and its fields remain.
        Collections.reverse(activity.mUserDevcieList);

        for (UserDeviceBean userDeviceBean : activity.mUserDevcieList) {
            if (userDeviceBean.devType == null)
                continue;
            // Devices with any other type, or with no type, bind nothing.
            if (userDeviceBean.devType.equals("BLOODPRESSUREMONITOR") || userDeviceBean.devType.equals("BODYSCALES") || userDeviceBean.devType.equals("BLOODSUGAR")
                    || TextUtils.equals("RUNNINGMACHINE", userDeviceBean.devType)) {
                matchSpecs(userDeviceBean);
            }
        }

        activity. sortRecyclerList();
    }

    /**
     * Walks mDataList once for one device and binds the device to the HealthSpec entries its type
     * covers. Blood pressure binds all three of its keys and does not stop early; the other types
     * stop at their first matching key.
     */
    private void matchSpecs(UserDeviceBean userDeviceBean) {
        for (IGroupable iGroupable : activity.mDataList) {
            if (iGroupable instanceof HealthSpec) {
                HealthSpec healthSpec = (HealthSpec) iGroupable;
                if ("BLOODPRESSUREMONITOR".equals(userDeviceBean.devType)) {//血压
                    if ("BloodPressure_Systolic".equals(healthSpec.key) || "BloodPressure_Diastolic".equals(healthSpec.key) || "HeartRate".equals(healthSpec.key)) {
                        bindDevice(userDeviceBean, healthSpec);
                    }
                } else if ("BODYSCALES".equals(userDeviceBean.devType)) {//体重
                    // The separate weightSpec is created and bound only while it is null, so later
                    // scales leave it bound to the first scale processed. This code is reached
                    // only once a HealthSpec has been visited in mDataList.
                    if (activity.weightSpec == null) {
                        activity.weightSpec = new HealthSpec();
                        bindDevice(userDeviceBean, activity.weightSpec);
                    }
                    if ("weight".equals(healthSpec.key)) {
                        bindDevice(userDeviceBean, healthSpec);
                        break;
                    }
                    // 血糖
                } else if ("BLOODSUGAR".equals(userDeviceBean.devType)) {
                    if ("Blood_Sugar".equals(healthSpec.key)) {
                        bindDevice(userDeviceBean, healthSpec);
                        break;
                    }
                } else if (TextUtils.equals("RUNNINGMACHINE", userDeviceBean.devType)) {//跑步机
                    if(activity.runSpec == null) {
                        activity.runSpec = new HealthSpec();
                    }
                    // Unlike weightSpec, runSpec is bound again on every HealthSpec visited, so
                    // the most recently processed treadmill overwrites it.
                    bindDevice(userDeviceBean, activity.runSpec);
                    if (TextUtils.equals("runStep", healthSpec.key)) {
                        bindDevice(userDeviceBean, healthSpec);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Overwrites the six identity fields and sets hasDevice; values from an earlier binding are
     * replaced, not merged.
     */
    private void bindDevice(UserDeviceBean userDeviceBean, HealthSpec healthSpec) {
        healthSpec.uuid = userDeviceBean.uuid;
        healthSpec.devType = userDeviceBean.devType;
        healthSpec.mac = userDeviceBean.mac;
        healthSpec.model = userDeviceBean.model;
        healthSpec.sn = userDeviceBean.sn;
        healthSpec.version = userDeviceBean.version;
        healthSpec.hasDevice = true;
    }

    @Override
    public void onFailed(IMTopRequest iMTopRequest , MTopResponse mTopResponse) {
        ALog.d("HealthHomePageActivity", "getUserDevice->onFailed");
        activity.isGettingUserDevice = false;
        activity.judgeIsBusy();
    }
}
