/*
 * Loads a device's recordings from the server one page at a time, turns each JSON record into a
 * VideoItem, appends new ones to the shared videos list and regroups them by day. Paging uses two
 * cursors: cursorTime, which starts at the current time and moves to the create_time of each
 * record read, and nextMarker, the server's marker whose presence drives hasMore. fetchListener
 * reports every outcome to the inherited handler as message 1 or 2. Toggling edit mode resets the
 * selection, and a matching result from another activity removes the returned video from the list.
 */
package com.aliyun.alink.page.ipc.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.ipc.view.VideoPlayActivity;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.CloudVideoItemClickListener;
import unnamed.VideoHeaderSelectListener;
import unnamed.EncryptInfoCache;
import unnamed.IpcDeviceCommands;
import unnamed.VideoItem;

/**
 * 从服务器获取的视频列表
 */
public class CloudVideoListFragment extends BaseVideoListFragment {

    /**
     * Server marker for the next page; null before the first request, and a page without one makes
     * hasMore report that no more pages exist.
     */
    private String nextMarker;
    /**
     * Millisecond timestamp string sent as the paging time; empty or null means start from now.
     */
    private String cursorTime;
    /**
     * Requested page size, sent as a string.
     */
    final String pageSize = "60";
    /**
     * Matched in onActivityResult and exposed through getRequestCode.
     */
    private int requestCode = 100;

    /**
     * Only "uuid" is read, by the base class's onCreateView; "ratio" is stored but not read in
     * this class.
     */
    public static BaseVideoListFragment newInstance(String uuid, String ratio) {
        BaseVideoListFragment cloudVideoListFragment = new CloudVideoListFragment();
        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        args.putString("ratio", ratio);
        cloudVideoListFragment.setArguments(args);
        return cloudVideoListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each creation restarts paging from the newest records.
        nextMarker = null;
        cursorTime = null;
    }

    @Override
    protected VideoItemViewHolder.VideoItemClickListener createItemClickListener() {
        return new CloudVideoItemClickListener(this);
    }

    @Override
    protected VideoHeaderViewHolder.VideoHeaderClickListener createHeaderClickListener() {
        return new VideoHeaderSelectListener(this);
    }

    @Override
    protected void fetchVideos() {
        // The first request pages back from the current time.
        if (TextUtils.isEmpty(cursorTime)) {
            cursorTime = String.valueOf(System.currentTimeMillis());
        }

        if (videos == null) {
            videos = new ArrayList<VideoItem>();
        }

        IpcDeviceCommands.fetchVideoRecords(uuid, cursorTime, pageSize, nextMarker, fetchListener);
    }

    @Override
    protected ArrayList<VideoItem> sortVideos(ArrayList<VideoItem> sections) {
        // Sorts newest first within the day, in place, and returns the same list object.
        Collections.sort(sections, new Comparator<VideoItem>() {
            @Override
            public int compare(VideoItem videoItem, VideoItem t1) {
                long createTime1 = (Long) videoItem.getValue("create_time");
                long createTime2 = (Long) t1.getValue("create_time");
                return (int) (createTime2 - createTime1);
            }
        });
        return sections;
    }

    private MTopBusiness.IListener fetchListener = new MTopBusiness.IListener() {
        @Override
        public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
            isLoading = false;
            try {
                // Any other code is reported to the handler as a failure.
                if ("1000".equals(mTopResponse.data.code)) {
                    JSONObject data = (JSONObject) mTopResponse.data.data;
                    JSONArray video_records = data.getJSONArray("video_records");
                    // Stored before the records are parsed, so even an empty page updates hasMore.
                    nextMarker = data.getString("next_marker");

                    // An empty page leaves videos and sections as they were.
                    if (video_records.size() != 0) {
                        for (int i = 0; i < video_records.size(); i++) {
                            JSONObject item = video_records.getJSONObject(i);
                            long create_time = item.getLong("create_time");
                            // After the loop cursorTime holds the create_time of the last record
                            // read, which is where the next request starts.
                            cursorTime = String.valueOf(create_time);
                            long duration = item.getLong("duration");
                            String url = item.getString("url");
                            String thumnailUrl = item.getString("thumbnail_url");
                            String videoId = item.getString("videoId");

                            VideoItem videoItem = new VideoItem();
                            videoItem.addKeyValue("create_time", create_time);
                            videoItem.addKeyValue("duration", duration);
                            videoItem.addKeyValue("url", url);
                            videoItem.addKeyValue("thumbnail_url", thumnailUrl);
                            videoItem.addKeyValue("videoId", videoId);
                            videoItem.id = videoId;
                            videoItem.startTime = create_time + "";
                            // End is start plus duration; for example, create_time 1000 and
                            // duration 500 give "1500".
                            videoItem.endTime = create_time + duration + "";

                            JSONObject imageEncryptInfo = item.getJSONObject("imageEncryptInfo");
                            // Decryption fields are kept only when all four are non-empty, and
                            // they are cached under the thumbnail URL.
                            if (imageEncryptInfo != null) {
                                String encryptVersion = imageEncryptInfo.getString("encryptVersion");
                                String encryptKey = imageEncryptInfo.getString("encryptKey");
                                String encryptIv = imageEncryptInfo.getString("encryptIv");
                                String encryptBytes = imageEncryptInfo.getString("encryptBytes");
                                if (!TextUtils.isEmpty(encryptVersion) && !TextUtils.isEmpty(encryptKey) && !TextUtils.isEmpty(encryptIv) && !TextUtils.isEmpty(encryptBytes)) {
                                    videoItem.addKeyValue("encryptVersion", encryptVersion);
                                    videoItem.addKeyValue("encryptKey", encryptKey);
                                    videoItem.addKeyValue("encryptIv", encryptIv);
                                    videoItem.addKeyValue("encryptBytes", encryptBytes);
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("encryptVersion", encryptVersion);
                                    map.put("encryptKey", encryptKey);
                                    map.put("encryptIv", encryptIv);
                                    map.put("encryptBytes", encryptBytes);
                                    EncryptInfoCache.getInstance().addEncryptInfo(thumnailUrl, map);
                                }
                            }

                            // Skips records that are already present according to
                            // VideoItem.equals, so overlapping pages do not duplicate entries.
                            if (!videos.contains(videoItem)) {
                                videos.add(videoItem);
                            }
                        }
                        groupVideosByDate();
                    }

                    // Message 1 reports success; every failure path sends message 2 instead.
                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessage(message);

                    // hideLoading runs one second after the success message is queued.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                        }
                    }, 1000);
                } else {
                    Message message = Message.obtain();
                    message.what = 2;
                    handler.sendMessage(message);
                }
            } catch (Exception e) {
                Message message = Message.obtain();
                message.what = 2;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
            isLoading = false;
            Message message = Message.obtain();
            message.what = 2;
            handler.sendMessage(message);
        }

        @Override
        public boolean needUISafety() {
            return false;
        }
    };

    @Override
    protected boolean hasMore() {
        return !TextUtils.isEmpty(nextMarker);
    }

    @Override
    public void handleVideoChooseEvent(boolean editMode) {
        super.handleVideoChooseEvent(editMode);

        // Clears the selected flag on every previously chosen item and empties the set, so each
        // toggle of edit mode starts with nothing selected.
        for (Iterator<VideoItem> it = selectedVideos.iterator(); it.hasNext();) {
            it.next().selected = false;
        }

        selectedVideos.clear();

        if (editMode) {
            updateSelectionBar(View.VISIBLE, 0);
        } else {
            // Uses GONE here, whereas the base class hides the bar with INVISIBLE.
            updateSelectionBar(View.GONE, 0);
        }

        adapter.setInEditMode(editMode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on this fragment's request code with RESULT_OK; the returned videoId is
        // wrapped in a stub item and removed through removeDeletedVideos, which also removes any
        // items still selected.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                ALog.i("VideoTest", "data null!");
            } else {
                String uuid = data.getStringExtra("Play_UUID_Extra");
                String videoId = data.getStringExtra("Play_VideoId_Extra");
                ALog.i("VideoTest", "data = " +  data.toString() + " videoId = " + videoId + " uuid = " + uuid);

                VideoItem videoItem = new VideoItem();
                videoItem.addKeyValue("videoId", videoId);
                selectedVideos.add(videoItem);

                removeDeletedVideos();
            }
        }
    }

    /**
     * Static accessors give other classes access to the private request code and paging cursors.
     */
    public static int getRequestCode(CloudVideoListFragment fragment) {
        return fragment.requestCode;
    }

    public static void setCursor(CloudVideoListFragment fragment, String nextMarker) {
        fragment.nextMarker = nextMarker;
    }

    public static void setEndTime(CloudVideoListFragment fragment, String cursorTime) {
        fragment.cursorTime = cursorTime;
    }
}
