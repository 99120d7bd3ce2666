/*
 * MTop listener for the self-defined room presenter whose success and failure callbacks do
 * nothing, so the page never sees the outcome of a request sent with it. needUISafety returns
 * true.
 */
package unnamed;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.security.presenters.SecSelfDefineRoomPresenter;

public class NoOpMTopListener implements MTopBusiness.IListener {

    final SecSelfDefineRoomPresenter presenter;

    public NoOpMTopListener(SecSelfDefineRoomPresenter secSelfDefineRoomPresenter) {
        this.presenter = secSelfDefineRoomPresenter;
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {

    }

    @Override
    public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {

    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
