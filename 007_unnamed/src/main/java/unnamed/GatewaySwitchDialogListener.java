/*
 * Dialog click handler that asks the backend to activate the presenter's scene on the device
 * chosen in the dialog. It builds a local scene action request from the device uuid, the
 * presenter's sceneId and the action "active", and sends it. GatewaySwitchResultListener receives
 * the outcome and reads presenter, device and position back from this object.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.page.security.models.SecSceneDevice;
import com.aliyun.alink.page.security.presenters.SecNetListPresenter;

import cyvolor.mtop.alink.app.core.MtopAlinkCaseLocalSceneActionRequest;

public class GatewaySwitchDialogListener implements DialogInterface.OnClickListener {

    final SecNetListPresenter presenter;
    final SecSceneDevice device;
    final int position;

    public GatewaySwitchDialogListener(SecNetListPresenter presenter, SecSceneDevice device, int position) {
        this.presenter = presenter;
        this.device = device;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkCaseLocalSceneActionRequest request = new MtopAlinkCaseLocalSceneActionRequest();
        request.setUuid(device.getUuid());
        request.setSceneId(presenter.sceneId);
        request.setAction("active");
        mTopBusiness.setListener(new GatewaySwitchResultListener(this));
        mTopBusiness.request(request, null);
    }
}
