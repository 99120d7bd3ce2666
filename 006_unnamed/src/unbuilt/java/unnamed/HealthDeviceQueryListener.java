/*
 * Parses the health device query response into Device rows for the model. Each array element with
 * a non-empty uuid becomes a type 1 row with name, owner, image, identifiers and a formatted
 * last-sync line. Elements without a uuid are dropped. Success and failure both mark
 * healthDeviceLoaded and call notifyIfReady, so the merged list is built even when this query
 * fails.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

class HealthDeviceQueryListener
        implements MTopBusiness.IListener {
    final DataAttributionModel model;
    final ResultCallBack<List<Device>> back;

    HealthDeviceQueryListener(DataAttributionModel paramDataAttributionModel, ResultCallBack<List<Device>> paramResultCallBack) {
        this.model = paramDataAttributionModel;
        this.back = paramResultCallBack;
    }

    public void onSuccess(IMTopRequest paramIMTopRequest, MTopResponse mTopResponse) {
        // Set before parsing, so the flag is true even when the response has no result.
        this.model.healthDeviceLoaded = true;

        // Without a result, model.devices keeps its previous value.
        if (DataAttributionModel.hasResult(mTopResponse)) {
            ALog.i("Model", mTopResponse.reqContext + " result = " + mTopResponse.data.data);
            if (mTopResponse.data.data != null) {
                // The payload is expected to be a fastjson JSONArray of device objects.
                JSONArray jsonArray = (JSONArray) mTopResponse.data.data;
                int length;
                if (jsonArray != null) {
                    length = jsonArray.size();
                } else {
                    length = 0;
                }

                ArrayList<Device> deviceList = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String uuid = jsonObject.getString("uuid");
                    String name = jsonObject.getString("devName");
                    // getLongValue gives 0 when lastSyncTime is absent, and formatTime turns 0
                    // into "--".
                    long lastUpdateTime = jsonObject.getLongValue("lastSyncTime");
                    String auidNick = jsonObject.getString("defaultAssignNick");
                    String auid = jsonObject.getString("defaultAssignAuid");
                    String devImage = jsonObject.getString("image");
                    String devType = jsonObject.getString("devType");
                    String sn = jsonObject.getString("sn");
                    String model = jsonObject.getString("model");
                    String version = jsonObject.getString("version");
                    String mac = jsonObject.getString("mac");
                    if (!TextUtils.isEmpty(uuid)) {
                        Device info = new Device();
                        info.deviceUUID = uuid;
                        info.name = name;
                        // Type 1 marks a real device row, unlike the type 0 header and footer
                        // rows.
                        info.type = 1;
                        info.auid = auid;
                        info.belongWho = auidNick;
                        info.deviceUrl = devImage;
                        info.devType = devType;
                        info.sn = sn;
                        info.model = model;
                        info.version = version;
                        info.mac = mac;
                        // The unassigned label is used only when both auid and nick are empty; a
                        // nick without an auid is kept.
                        if (TextUtils.isEmpty(auid) && TextUtils.isEmpty(auidNick)) {
                            info.belongWho = "不自动归属";
                        }

                        // The formatted time is inserted into the last_update_format resource
                        // string.
                        info.lastUpdate = this.model.mContext.getString(AppResources.ResourceConstants.last_update_format, this.model.formatTime(lastUpdateTime));

                        deviceList.add(info);
                    }
                }
                // Replaces the whole list; an empty array yields an empty list.
                model.devices = deviceList;
            }
        }

        model.notifyIfReady(back);
    }

    public void onFailed(IMTopRequest paramIMTopRequest, MTopResponse mTopResponse) {
        model.healthDeviceLoaded = true;
        model.notifyIfReady(back);
    }

    public boolean needUISafety() {
        return true;
    }
}
