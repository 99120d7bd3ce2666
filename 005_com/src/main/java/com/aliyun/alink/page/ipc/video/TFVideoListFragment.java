/*
 * Lists the video recordings kept on a camera's storage card and opens a chosen time range for
 * playback. fetchVideos starts a request under a new session id and arms a ten-second timeout
 * message. Record pages that arrive later go through handleRecordFileList, which keeps only pages
 * whose session matches and cancels that timeout. Parsed pages are merged into the shared videos
 * list and regrouped, and results or error tips reach the UI as handler messages 1 and 2.
 * Registration of the downstream listener in onCreate is paired with its removal in onDestroy.
 */
package com.aliyun.alink.page.ipc.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.ipc.bean.IPCDeviceStatus;
import com.aliyun.alink.page.ipc.view.TFVideoPlayActivity;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import unnamed.TFDownstreamCommandListener;
import unnamed.TFVideoItemClickListener;
import unnamed.TFVideoMessageHandler;
import unnamed.TFVideoRecordsMtopListener;
import unnamed.TFVideoReloadTask;
import unnamed.IpcDeviceCommands;
import unnamed.LogUtil;
import unnamed.VideoItem;
import unnamed.WsfNetClient;

public class TFVideoListFragment extends BaseVideoListFragment {

    /**
     * Stamped on each request and compared with the "session" field of every incoming page, so
     * pages from an older request are ignored.
     */
    private String sessionId;
    /**
     * Reset to zero per fetch; the loading view is dismissed only when it first reaches one.
     */
    private int pageReceivedCount = 0; // 已收到的记录页数

    private IWSFNetDownstreamCommandListener downstreamListener;

    public static BaseVideoListFragment newInstance(String uuid) {
        BaseVideoListFragment videoListFragment = new TFVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        videoListFragment.setArguments(bundle);
        return videoListFragment;
    }

    @Override
    protected VideoItemViewHolder.VideoItemClickListener createItemClickListener() {
        return new TFVideoItemClickListener(this);
    }

    @Override
    protected VideoHeaderViewHolder.VideoHeaderClickListener createHeaderClickListener() {
        return null;
    }

    /**
     * Starts the playback screen with a fixed 4:3 ratio, using the device uuid as title and
     * passing the two time strings unchanged.
     */
    private void playTimeRange(String start, String end) {
        LogUtil.i("fflog", uuid + "时间段" + start + " - " + end);

        // 默认播放窗口的设置
        String title = uuid;
        String aspectRatio = "4:3";
        Intent intent = new Intent(getActivity(), TFVideoPlayActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("title", title);
        intent.putExtra("ratio", aspectRatio);
        intent.putExtra("startTime", start);
        intent.putExtra("endTime", end);
        getActivity().startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        downstreamListener = new TFDownstreamCommandListener(this);
        // Registered for the fragment's whole lifetime; onDestroy must unregister this same
        // instance.
        WsfNetClient.getInstance().registerDownstreamCommandListener(downstreamListener, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WsfNetClient.getInstance().unregisterDownstreamCommandListener(downstreamListener);
    }

    @Override
    protected void fetchVideos() {
        if (videos == null) {
            videos = new ArrayList<>();
        }
        // Resetting here lets the first page of the new session dismiss the loading view again.
        pageReceivedCount = 0;
        // For a 13-digit millisecond value this keeps the last five digits; a random 0–999 suffix
        // is then appended to form the session id.
        String tmpSessionId = (System.currentTimeMillis() + "").substring(8);
        sessionId = tmpSessionId + new Random().nextInt(1000);

        // 请求视频记录
        IpcDeviceCommands.fetchTFVideoRecords(uuid, sessionId, fetchListenerByCode,
            fetchListener);

        // 请求超时
        timeoutHandler.sendEmptyMessageDelayed(1, 10000);
        retryCount = 0;
    }

    /**
     * Parses one record-page payload and merges it into videos; any exception, such as a null
     * start time reaching the date parser, drops the whole page silently.
     */
    private void handleRecordFileList(String string) {
        try {
            HashMap map = JSON.parseObject(string, HashMap.class);
            // Payloads without a Record_File_List key are ignored before the typed parse.
            if (map.size() < 1 || map.get("Record_File_List") == null) {
                return;
            }
            IPCDeviceStatus deviceStatus = JSON.parseObject(string, IPCDeviceStatus.class);
            if (deviceStatus == null) {
                return;
            }
            if (deviceStatus.getRecord_File_List() == null) {
                return;
            }

            Map<String, Object> map1 = deviceStatus.getRecord_File_List().getValue();
            // Pages with no current session or a different session are discarded without touching
            // the timeout.
            if (TextUtils.isEmpty(sessionId) || !sessionId.equals(map1.get("session"))) {
                return;
            }

            timeoutHandler.removeMessages(1);
            String pageIndexStr = (String) map1.get("pageIndex");
            // A missing or non-numeric pageIndex stays -1 and, like page 0, clears the list first,
            // so such a page replaces rather than appends.
            int pageIndex = -1;
            try {
                pageIndex = Integer.parseInt(pageIndexStr);
            } catch (Exception e) {
            }
            if (pageIndex <= 0) {
                videos.clear();
            }

            JSONArray array = (JSONArray) map1.get("subList");
            if (array != null && array.size() != 0) {
                for (int i = 0; i < array.size(); i++) {
                    JSONObject jsonObj = array.getJSONObject(i);
                    String startTime = jsonObj.getString("start");

                    // 创建时间取开始时间，解析失败时用当前时间
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    long create_time = System.currentTimeMillis();
                    try {
                        create_time = sdf.parse(startTime).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String endTime = jsonObj.getString("end");

                    String[] times = startTime.split(" ");
                    // Only a start time with exactly one space, that is a date and a time part,
                    // produces an item.
                    if (times != null && times.length == 2) {
                        VideoItem videoItem = new VideoItem();
                        videoItem.addKeyValue("start", startTime);
                        videoItem.addKeyValue("end", endTime);
                        videoItem.addKeyValue("isTFVideo", true);
                        videoItem.addKeyValue("create_time", create_time);
                        videoItem.startTime = startTime;
                        videoItem.endTime = endTime;
                        videoItem.id = "0";// 没有ID，只能默认为0
                        // Items that contains already finds in the list are skipped, so repeated
                        // pages do not add duplicates.
                        if (!videos.contains(videoItem)) {
                            videos.add(videoItem);
                        }
                    }
                }

                // Regrouping runs after every non-empty page, so the list is rebuilt with the
                // accumulated items each time.
                groupVideosByDate();
                pageReceivedCount++;
                if (pageReceivedCount == 1) {
                    // 取消loading界面
                    handler.postDelayed(new TFVideoReloadTask(this), 10);
                }
                LogUtil.i("IPCLog", "Record_File_ListpageReceivedCount" + pageReceivedCount);

                // Message 1 is sent for every non-empty page.
                Message message = Message.obtain();
                message.what = 1;
                handler.sendMessage(message);
            } else {
                // An empty or missing subList is read as a device error. Code 2 asks for a storage
                // card, 3 asks for formatting, and any other code sends empty tips. A missing or
                // non-numeric error value is treated like any other code.
                int error = -1;
                try {
                    error = Integer.parseInt((String) map1.get("error"));
                } catch (Exception e) {
                }
                String tips = "";
                if (error == 2) {
                    tips = "请插入存储卡";
                } else if (error == 3) {
                    tips = "请将存储卡格式化";
                }

                Message message = Message.obtain();
                message.what = 2;
                message.obj = tips;
                handler.sendMessage(message);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected boolean hasMore() {
        // Always false: the device pushes every page itself, so no further page is ever requested.
        return false;
    }

    @Override
    protected ArrayList<VideoItem> sortVideos(ArrayList<VideoItem> videoItems) {

        // Sorts newest first by create_time: with lhs 100 and rhs 200, Long.compare(200, 100) is
        // positive, so the item with 200 goes first. Each item must hold a create_time value, or
        // the unboxing cast throws.
        Collections.sort(videoItems, new Comparator<VideoItem>() {
            @Override
            public int compare(VideoItem lhs, VideoItem rhs) {
                long value = (long) lhs.getValue("create_time");
                long value1 = (long) rhs.getValue("create_time");
                return Long.compare(value1, value);
            }
        });

        return videoItems;
    }

    private MTopBusiness.IListener fetchListener = new TFVideoRecordsMtopListener(this);


    /**
     * Handles only the acknowledgement of the fetch command; the records themselves arrive later
     * as separate pages.
     */
    private MTopBusiness.IListener fetchListenerByCode = new MTopBusiness.IListener() {
        @Override
        public void onSuccess(IMTopRequest iMTopRequest, MTopResponse response) {
            isLoading = false;
            boolean success = false;
            try {
                // Code "1000" means the device accepted the request; the timeout keeps running
                // while pages are awaited.
                if (response.data != null && "1000".equals(response.data.code)) {
                    LogUtil.i("IPCLog", "fetchTFVideoRecords session" + sessionId);
                    success = true;
                }
            } catch (Exception e) {
            }
            // Any other code, a null data field or an exception cancels the timeout and sends
            // message 2 with no tips object.
            if (!success) {
                if (timeoutHandler != null) {
                    timeoutHandler.removeMessages(1);
                }

                Message message = Message.obtain();
                message.what = 2;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onFailed(IMTopRequest iMTopRequest, MTopResponse response) {
            if (timeoutHandler != null) {
                timeoutHandler.removeMessages(1);
            }

            // The server message is used when present; otherwise a generic request-failed text is
            // shown.
            String errorMsg = "";
            try {
                errorMsg = response.data.msg;
            } catch (Exception e) {
            }
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = "请求失败";
            }

            isLoading = false;
            Message message = Message.obtain();
            message.what = 2;
            message.obj = errorMsg;
            handler.sendMessage(message);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    };

    /**
     * Field initializers run at construction, so this handler and both listeners exist before
     * onCreate or fetchVideos can use them.
     */
    private Handler timeoutHandler = new TFVideoMessageHandler(this);

    /**
     * Reset to zero by fetchVideos and incremented by refreshAdapter.
     */
    public int retryCount = 0;

    public int maxRetryCount = 5;

    /**
     * Builds a JSON string in the record-page shape handleRecordFileList reads: Record_File_List,
     * then value, then pageIndex, pageCount, session and subList. Calling it overwrites sessionId
     * with "xxx" so that the string it returns passes the session check.
     */
    private String refreshAdapter() {
        retryCount++;
        Map map = new HashMap();
        Map map2 = new HashMap();
        map.put("Record_File_List", map2);
        Map map3 = new HashMap();
        map2.put("value", map3);
        // Each call increments retryCount first, so the first call gives pageIndex "1" and the
        // second "2"; neither clears the list.
        map3.put("pageIndex", retryCount + "");
        int count = 10;
        map3.put("pageCount", count + "");
        sessionId = "xxx";
        map3.put("session", sessionId);

        ArrayList list = new ArrayList();
        for (int i = 0; i < 8; i++) {

            Map map4 = new HashMap();
            // retryCount modulo 4 picks the date digit, so calls 1 and 5 produce identical
            // entries, which the contains check then skips.
            int retry = retryCount % 4;
            map4.put("start", "15-11-0" + retry + " 06:0" + i + ":56");
            map4.put("end", "15-11-0" + retry + " 06:0" + i + ":56");
            list.add(map4);

        }
        map3.put("subList", list);
        return JSON.toJSONString(map);
    }

    /**
     * Static bridges let helper classes such as the listeners and the handler reach this
     * fragment's private members.
     */
    public static void playTimeRange(TFVideoListFragment fragment, String start, String end) {
        fragment.playTimeRange(start, end);
    }

    public static void parseResponse(TFVideoListFragment fragment, String recordFileList) {
        fragment.handleRecordFileList(recordFileList);
    }

    public static int getLoadedPages(TFVideoListFragment fragment) {
        return fragment.pageReceivedCount;
    }

    public static String buildMockJsonFor(TFVideoListFragment fragment) {
        return fragment.refreshAdapter();
    }

    public static Handler getTimeoutHandler(TFVideoListFragment fragment) {
        return fragment.timeoutHandler;
    }

    public static String getSessionId(TFVideoListFragment fragment) {
        return fragment.sessionId;
    }
}
