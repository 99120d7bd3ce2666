/*
 * Handles download_video downstream commands by reading their url parameter. A non-empty URL
 * removes the pending message 5 set by the copy and download listeners, hides loading, and resumes
 * the stored task by its type, either copy or download. Commands on other paths are filtered out.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.page.ipc.view.VideoPlayActivity;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;
import com.aliyun.alink.utils.ALog;

public class VideoPlayDownstreamListener implements IWSFNetDownstreamCommandListener {
    final VideoPlayActivity activity;

    public VideoPlayDownstreamListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommand(String cmd) {
        try {
            // The params are serialized and reparsed so that url can be read as a JSONObject
            // field; parse errors are printed and swallowed.
            String videoPlayUrl = JSON.parseObject(JSON.toJSONString(ALinkRequest.parse(cmd).getParams())).getString("url");

            if (!TextUtils.isEmpty(videoPlayUrl)) {
                ALog.i("VideoPlayActivity", "/////VideoUrl = " + videoPlayUrl);
                VideoPlayActivity.getHandler(activity).removeMessages(5);
                VideoPlayActivity.dismissLoading(activity);

                // With no stored task, or with a type other than "copy" or "download", the URL is
                // logged and loading is dismissed, but nothing starts.
                if (VideoPlayActivity.getDownloadTask(activity) != null) {
                    if ("copy".equals(VideoPlayActivity.getDownloadTask(activity).type)) {
                        VideoPlayActivity.copyVideo(activity, videoPlayUrl);
                    } else if ("download".equals(VideoPlayActivity.getDownloadTask(activity).type)) {
                        VideoPlayActivity.downloadVideo(activity, videoPlayUrl, VideoPlayActivity.getDownloadPath(activity));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean filter(String path) {
        return "download_video".equals(path);
    }
}
