/*
 * Handles the reply to a video copy request. A success carrying a non-empty result.data.videoUrl
 * starts the copy at once. An empty URL instead shows loading and schedules handler message 5 for
 * 30 seconds later. Failure clears the download task, hides loading and shows a network error
 * toast. needUISafety returns true.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.ipc.view.VideoPlayActivity;
import com.aliyun.alink.utils.ALog;

public class VideoCopyRequestListener implements ALinkBusiness.IListener {
    final VideoPlayActivity activity;

    public VideoCopyRequestListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        ALog.i("VideoPlayActivity", "Copy: Request success! response = " + ALinkResponse.getJSONString(aLinkResponse));
        try {
            // Any exception while parsing is only logged; unlike the download listener, no toast
            // is shown.
            JSONObject jsonObject = ALinkResponse.getJSONObject(aLinkResponse).getJSONObject("result");

            if (jsonObject != null) {
                JSONObject data = jsonObject.getJSONObject("data");
                if (data != null) {
                    String videoUrl = data.getString("videoUrl");
                    if (!TextUtils.isEmpty(videoUrl)) {
                        VideoPlayActivity.copyVideo(activity, videoUrl);
                    } else {
                        VideoPlayActivity.showLoading(activity);
                        // Removing pending message 5 first keeps a single timer, so a second empty
                        // reply restarts the 30000 ms wait instead of adding another;
                        // VideoPlayDownstreamListener removes it again when the URL arrives.
                        VideoPlayActivity.getHandler(activity).removeMessages(5);
                        VideoPlayActivity.getHandler(activity).sendEmptyMessageDelayed(5, 30000);
                    }
                }
            }
        } catch (Exception e) {
            ALog.i("VideoPlayActivity", "Parse videoUrl exception");
        }
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        ALog.i("VideoPlayActivity", "Request failed! response = " + ALinkResponse.getJSONString(aLinkResponse));
        VideoPlayActivity.setDownloadTask(activity, (VideoPlayActivity.VideoTask) null);
        VideoPlayActivity.dismissLoading(activity);
        VideoPlayActivity.showToast(activity, "网络异常");
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
