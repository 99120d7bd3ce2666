/*
 * Receives the results of MTOP requests made from the TF video player and ignores both outcomes.
 * The response data is dropped, and the player's state and views stay unchanged.
 */
package unnamed;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.ipc.video.TFVideoPlayerFragment;

/**
 * MTOP请求回调（空实现）
 */
public class TFPlayerMtopListener implements MTopBusiness.IListener {
    final TFVideoPlayerFragment fragment;

    public TFPlayerMtopListener(TFVideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
    }

    @Override
    public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
    }

    @Override
    public boolean needUISafety() {
        return false;
    }
}
