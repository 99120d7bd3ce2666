/*
 * Handles the scene device query for the net list presenter, turning the result data into
 * SecSceneDevice entries for its netList and then notifying the list of the change. Both outcomes
 * log the request and result at debug level under the SecNetListPresenter tag.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.security.models.SecSceneDevice;
import com.aliyun.alink.page.security.presenters.SecNetListPresenter;
import com.aliyun.alink.utils.ALog;

// case.local.querySceneDevices 回调
public class SceneDeviceListListener2 implements ALinkBusiness.IListener {

    final SecNetListPresenter presenter;

    public SceneDeviceListListener2(SecNetListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ALinkRequest alinkRequest, ALinkResponse response) {
        ALog.d("SecNetListPresenter", "case.local.querySceneDevices success");
        ALog.d("SecNetListPresenter", "request:" + JSON.toJSONString(alinkRequest));
        ALog.d("SecNetListPresenter", "request:" + JSON.toJSONString(response.getResult()));
        // Each call adds more entries; a null result adds nothing.
        if (response.getResult() != null) {
            // The data is turned into a string and parsed as a JSON array, so the keys of each
            // element must match SecSceneDevice properties to be filled in.
            presenter.netList.addAll(JSON.parseArray(response.getResult().data.toString(), SecSceneDevice.class));
        }
        // This runs on every success, even when nothing was added.
        presenter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(ALinkRequest alinkRequest, ALinkResponse response) {
        ALog.d("SecNetListPresenter", "case.local.querySceneDevices fail");
        ALog.d("SecNetListPresenter", "request:" + JSON.toJSONString(alinkRequest));
        ALog.d("SecNetListPresenter", "request:" + JSON.toJSONString(response.getResult()));
    }

    @Override
    public boolean needUISafety() {
        return true;
    }


}
