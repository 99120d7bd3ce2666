/*
 * Takes one page of cloud recordings from the server and feeds it into the list fragment. When the
 * result code is "1000" it stores the next_marker cursor and turns each video_records entry into a
 * VideoItem added to fragment.videos. It also caches any complete image encryption info under the
 * thumbnail url and regroups the list by date. It then sends what 1 to the fragment's handler and
 * posts CloudVideoRetryTask to hide the loading view one second later. Parse errors and request
 * failures send what 2 instead.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.ipc.video.CloudVideoListFragment;

import java.util.HashMap;

/**
 * 云端录像相关操作回调
 */
public class CloudVideoRecordsListener implements ALinkBusiness.IListener {
    final CloudVideoListFragment fragment;

    public CloudVideoRecordsListener(CloudVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {

        // Cleared before parsing, so it is reset even when the body below throws or the code is
        // not "1000".
        fragment.isLoading = false;

        try {
            // Any other result code sends no message and posts nothing. A null result or a null
            // code throws, and the catch below reports it as what 2.
            if (aLinkResponse.getResult().code.equals("1000")) {
                JSONArray jsonArray = ALinkResponse.getJSONObject(aLinkResponse)
                        .getJSONObject("result")
                        .getJSONObject("data")
                        .getJSONArray("video_records");

                String nextMark = ALinkResponse.getJSONObject(aLinkResponse)
                        .getJSONObject("result")
                        .getJSONObject("data")
                        .getString("next_marker");

                // The cursor is updated even when the page holds no records.
                CloudVideoListFragment.setCursor(fragment, nextMark);

                if (jsonArray.size() != 0) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject temp = jsonArray.getJSONObject(i);

                        long create_time = temp.getLong("create_time");
                        // This is written for every record, so after the loop endTime holds the
                        // last record's create_time as a string.
                        CloudVideoListFragment.setEndTime(fragment, String.valueOf(create_time));

                        long duration = temp.getLong("duration");

                        String url = temp.getString("url");
                        String thumbnail_url = temp.getString("thumbnail_url");

                        String videoId = temp.getString("videoId");

                        VideoItem videoItem = new VideoItem();
                        videoItem.addKeyValue("create_time", create_time);
                        videoItem.addKeyValue("duration", duration);
                        videoItem.addKeyValue("url", url);
                        videoItem.addKeyValue("thumbnail_url", thumbnail_url);
                        videoItem.addKeyValue("videoId", videoId);

                        JSONObject imageEncryptInfo = temp.getJSONObject("imageEncryptInfo");
                        if (null != imageEncryptInfo) {

                            String encryptVersion = imageEncryptInfo.getString("encryptVersion");
                            String encryptKey = imageEncryptInfo.getString("encryptKey");
                            String encryptIv = imageEncryptInfo.getString("encryptIv");
                            String encryptBytes = imageEncryptInfo.getString("encryptBytes");

                            // The encryption fields are copied only when all four are non-empty.
                            // If any is missing, the item gets none of them and nothing is added
                            // to EncryptInfoCache.
                            if(!TextUtils.isEmpty(encryptVersion) &&
                                    !TextUtils.isEmpty(encryptKey) &&
                                    !TextUtils.isEmpty(encryptIv) &&
                                    !TextUtils.isEmpty(encryptBytes)) {
                                videoItem.addKeyValue("encryptVersion", encryptVersion);
                                videoItem.addKeyValue("encryptKey", encryptKey);
                                videoItem.addKeyValue("encryptIv", encryptIv);
                                videoItem.addKeyValue("encryptBytes", encryptBytes);

                                HashMap<String,String> encryptInfo = new HashMap<>();
                                encryptInfo.put("encryptVersion", encryptVersion);
                                encryptInfo.put("encryptKey", encryptKey);
                                encryptInfo.put("encryptIv", encryptIv);
                                encryptInfo.put("encryptBytes", encryptBytes);

                                EncryptInfoCache.getInstance().addEncryptInfo(thumbnail_url, encryptInfo);
                            }
                        }

                        fragment.videos.add(videoItem);
                    }

                    // Grouping runs once per page, and only when at least one record arrived.
                    fragment.groupVideosByDate();
                }

                Message msg = Message.obtain();
                msg.what = 1;
                fragment.handler.sendMessage(msg);
                // The task is given this listener and reaches the fragment through it.
                fragment.handler.postDelayed(new CloudVideoRetryTask(this), 1000);
            }
        } catch (Exception e) {
            Message msg = Message.obtain();
            msg.what = 2;
            fragment.handler.sendMessage(msg);
        }
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {

        fragment.isLoading = false;

        Message msg = Message.obtain();
        msg.what = 2;
        fragment.handler.sendMessage(msg);
    }

    @Override
    public boolean needUISafety() {
        return false;
    }
}
