/*
 * Receives the results of ALink requests made from the TF video player and ignores both success
 * and failure. The response is dropped, and neither the player's state nor its views change
 * because of the outcome.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.ipc.video.TFVideoPlayerFragment;

/**
 * alink请求回调（空实现）
 */
public class TFPlayerAlinkListener implements ALinkBusiness.IListener {
    final TFVideoPlayerFragment fragment;

    public TFPlayerAlinkListener(TFVideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
    }

    @Override
    public boolean needUISafety() {
        return false;
    }
}
