/*
 * First step of the sub-device loading chain. It collects the uuid of each entry in the reply's
 * result array into the presenter's sceneDevices, then calls getSubDevicesByGateway.
 * DeviceLocationListener2 later files a device into a room only if its uuid is in this collection.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.security.presenters.SecSubDeviceListPresenter;

public class SceneDevicesListener implements ALinkBusiness.IListener {
    final SecSubDeviceListPresenter presenter;

    public SceneDevicesListener(SecSubDeviceListPresenter securityStatusFragment) {
        this.presenter = securityStatusFragment;
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        if (aLinkResponse.getResult() != null) {
            JSONArray jsonArray = JSONArray.parseArray(aLinkResponse.getResult().data.toString());
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Entries without a uuid key are skipped instead of adding null.
                    if (jsonObject.containsKey("uuid")) {
                        presenter.sceneDevices.add(jsonObject.getString("uuid"));
                    }
                }
        }
        // This runs even when the result is null, so the next step goes ahead with sceneDevices
        // left as it was.
        presenter.getSubDevicesByGateway();
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {

    }
}
