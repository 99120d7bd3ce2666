/*
 * Handles the reply to a video download request in the same way as the copy listener, but saves to
 * the activity's download path. A non-empty result.data.videoUrl starts the download. An empty URL
 * shows loading and schedules handler message 5 for 30 seconds later. Failure clears the download
 * task, hides loading and shows a network error toast. needUISafety returns true.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.ipc.view.VideoPlayActivity;
import com.aliyun.alink.utils.ALog;

public class VideoDownloadRequestListener implements ALinkBusiness.IListener {
    final VideoPlayActivity activity;

    public VideoDownloadRequestListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        ALog.i("VideoPlayActivity", "Download: Request success! request = " + aLinkRequest.generateRequest() + " response = " + ALinkResponse.getJSONString(aLinkResponse));

        try {
            // Expected shape is {"result":{"data":{"videoUrl":...}}}; a missing result or data
            // object skips every step below without feedback.
            JSONObject jsonObject = ALinkResponse.getJSONObject(aLinkResponse).getJSONObject("result");

            if (jsonObject != null) {
                JSONObject video = jsonObject.getJSONObject("data");

                if (video != null) {
                    String videoUrl = video.getString("videoUrl");
                    if (!TextUtils.isEmpty(videoUrl)) {
                        VideoPlayActivity.downloadVideo(activity, videoUrl, VideoPlayActivity.getDownloadPath(activity));
                    } else {
                        VideoPlayActivity.showLoading(activity);
                        VideoPlayActivity.getHandler(activity).removeMessages(5);
                        // The pending message 5 is replaced rather than stacked; a download_video
                        // downstream command carrying the URL later removes it in
                        // VideoPlayDownstreamListener.
                        VideoPlayActivity.getHandler(activity).sendEmptyMessageDelayed(5, 30000);
                    }
                }
            }
        } catch (Exception e) {
            // Unlike the copy listener, a parse exception here also shows the network error toast,
            // though loading is not dismissed.
            ALog.i("VideoPlayActivity", "Parse videoUrl exception");
            VideoPlayActivity.showToast(activity, "网络异常");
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
