/*
 * Handles the app.home.saveRoom reply for the self-defined room page. On success it returns
 * RESULT_OK and closes the activity obtained from the presenter. On failure it only logs the
 * response and leaves the page open.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.security.presenters.SecSelfDefineRoomPresenter;
import com.aliyun.alink.utils.ALog;

public class SaveRoomListener2 implements ALinkBusiness.IListener {
    final SecSelfDefineRoomPresenter presenter;

    public SaveRoomListener2(SecSelfDefineRoomPresenter secSelfDefineRoomPresenter) {
        this.presenter = secSelfDefineRoomPresenter;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        ALog.d("SecSelfDefineRoomPresenter", "app.home.saveRoom successful");
        // Sets Activity.RESULT_OK before finishing, so the caller sees the save succeeded.
        SecSelfDefineRoomPresenter.getActivity(presenter).setResult(Activity.RESULT_OK);
        SecSelfDefineRoomPresenter.getActivity(presenter).finish();
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // Failure sets no result, does not finish and shows nothing, so the user stays on the room
        // page.
        ALog.d("SecSelfDefineRoomPresenter", "app.home.saveRoom fail");
        ALog.d("SecSelfDefineRoomPresenter", JSON.toJSONString(aLinkResponse));
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
