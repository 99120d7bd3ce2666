/*
 * Handles the reply to the request that binds a device to a room for SecChooseRoomPresenter:
 * success closes the presenter's screen, while failure only writes the response to the debug log,
 * so the user stays on the room list with no message.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.security.presenters.SecChooseRoomPresenter;
import com.aliyun.alink.utils.ALog;

/**
 * 绑定设备到房间
 */
public class BindRoomListener implements ALinkBusiness.IListener {

    final SecChooseRoomPresenter presenter;

    public BindRoomListener(SecChooseRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        ALog.d("SecChooseRoomPresenter", "app.home.bindingRoom successful");
        // Finishing the context is the only sign of success; nothing else is reported back to the
        // presenter.
        presenter.mContext.finish();
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        ALog.d("SecChooseRoomPresenter", "app.home.bindingRoom fail");
        ALog.d("SecChooseRoomPresenter", JSON.toJSONString(aLinkResponse.getResult()));
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
