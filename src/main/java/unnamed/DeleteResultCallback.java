package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.livePlayer.view.PictureActivity;
import com.aliyun.alink.page.livePlayer.view.PictureMessageCallback;

/**
 * page.livePlayer's picture page: the cloud's answer to deleting the picture shown, handed to the
 * page's main-thread handler.
 */
public class DeleteResultCallback implements ALinkBusiness.IListener {
    final PictureActivity activity;

    public DeleteResultCallback(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        PictureActivity.getHandler(activity).sendEmptyMessage(PictureMessageCallback.MSG_DELETE_SUCCESS);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        PictureActivity.getHandler(activity).sendEmptyMessage(PictureMessageCallback.MSG_DELETE_FAILED);
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
