/*
 * Variant of the video list that reads recordings from a device's storage card as time ranges.
 * loadVideos creates a session id, asks IpcCameraRequests for the records with an ALink and an
 * MTop listener, and arms a 10 s timeout message. parseRecordList accepts only responses whose
 * session matches, turns each subList entry into a VideoItem with start, end and create_time,
 * regroups by day and notifies uiHandler. A downstream command listener is registered in onCreate
 * and unregistered in onDestroy. playTimeRange opens TFVideoPlayActivity for one range; there is
 * no header click listener and no load more.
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
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.page.ipc.bean.IPCDeviceStatus;
import com.aliyun.alink.page.ipc.view.TFVideoPlayActivity;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import unnamed.Logger2;
import unnamed.IpcCameraRequests;
import unnamed.TFVideoItemClickListener;
import unnamed.TFDownstreamCommandListener;
import unnamed.TFVideoRecordsMtopListener;
import unnamed.TFVideoRecordsAlinkListener;
import unnamed.TFVideoReloadTask;
import unnamed.TFVideoTimeComparator;
import unnamed.TFVideoMessageHandler;
import unnamed.VideoItem;
import unnamed.DownstreamCommandManager;

public class TFVideoListFragment extends BaseVideoListFragment {
    /**
     * Reset by loadVideos and advanced only by buildMockJson; parseRecordList uses its own local
     * pageIndex.
     */
    public int pageIndex = 0;
    public int pageLimit = 5;
    private String sessionId;
    /**
     * Counts pages parsed since the last loadVideos; the first one triggers TFVideoReloadTask.
     */
    private int loadedPages = 0;

    /**
     * Public static wrappers give other classes access to private state and methods.
     */
    public static String getSessionId(TFVideoListFragment fragment) {
        return fragment.sessionId;
    }

    public static void parseResponse(TFVideoListFragment fragment, String response) {
        fragment.parseRecordList(response);
    }

    public static void playTimeRange(TFVideoListFragment fragment, String start, String end) {
        fragment.playTimeRange(start, end);
    }

    public static Handler getTimeoutHandler(TFVideoListFragment fragment) {
        return fragment.timeoutHandler;
    }

    public static int getLoadedPages(TFVideoListFragment fragment) {
        return fragment.loadedPages;
    }

    public static String buildMockJsonFor(TFVideoListFragment fragment) {
        return fragment.buildMockJson();
    }

    public static BaseVideoListFragment newInstance(String uuid) {
        BaseVideoListFragment fragment = new TFVideoListFragment();

        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected VideoItemViewHolder.VideoItemClickListener createItemClickListener() {
        return new TFVideoItemClickListener(this);
    }

    @Override
    protected VideoHeaderViewHolder.VideoHeaderClickListener createHeaderClickListener() {
        // Returning null leaves the adapter without a header click listener.
        return null;
    }

    private void playTimeRange(String start, String end) {
        Logger2.i("fflog", uuid + "时间段" + start + " - " + end);
        Intent intent =new Intent(getActivity(), TFVideoPlayActivity.class);
        intent.putExtra("uuid", uuid);
        // The uuid doubles as the screen title and the ratio is fixed at 4:3; start and end are
        // passed as received, in the record's yyyy-MM-dd HH:mm:ss form.
        intent.putExtra("title", uuid);
        intent.putExtra("ratio", "4:3");
        intent.putExtra("startTime", start);
        intent.putExtra("endTime", end);
        getActivity().startActivity(intent);
    }

    private IWSFNetDownstreamCommandListener commandListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commandListener = new TFDownstreamCommandListener(this);
        // A listener is registered on each creation; onDestroy removes this same instance, so
        // commandListener must not be replaced in between.
        DownstreamCommandManager.getInstance().registerDownstreamCommandListener(commandListener, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownstreamCommandManager.getInstance().unregisterDownstreamCommandListener(commandListener);
    }

    private MTopBusiness.IListener recordsListener = new TFVideoRecordsMtopListener(this);
    private ALinkBusiness.IListener deviceListener = new TFVideoRecordsAlinkListener(this);

    @Override
    protected void loadVideos() {
        if (videos == null) {
            videos = new ArrayList<>();
        }
        // Each load restarts page counting, so the reload task is posted again for its first page.
        loadedPages = 0;

        // The session id is the millisecond timestamp from its ninth digit on, plus a random
        // number from 0 to 999; for 1447000123456 and 42 it is 2345642. A response with any other
        // session is ignored.
        sessionId = ("" + System.currentTimeMillis()).substring(8) + new Random().nextInt(1000);
        IpcCameraRequests.fetchTFVideoRecords(uuid, sessionId, deviceListener, recordsListener);
        // Message 1 fires after 10 seconds unless a matching response removes it first.
        timeoutHandler.sendEmptyMessageDelayed(1, 10 * 1000);
        pageIndex = 0;
    }

    private void parseRecordList(String response) {
        // Any exception during parsing, including failed casts on unexpected JSON types, ends it
        // silently with no message to uiHandler.
        try {
            HashMap deviceRecordMap = JSON.parseObject(response, HashMap.class);
            // A first untyped parse checks that Record_File_List exists before the typed parse
            // into IPCDeviceStatus.
            if (deviceRecordMap.size() < 1 || deviceRecordMap.get("Record_File_List") == null) {
                return;
            }
            IPCDeviceStatus videoRecords = JSON.parseObject(response, IPCDeviceStatus.class);
            if (videoRecords == null || videoRecords.getRecord_File_List() == null) {
                return;
            }
            Map<String, Object> valueMap = videoRecords.getRecord_File_List().getValue();
            // Responses from an earlier load, or any that arrive when no session exists, stop here
            // and leave the timeout armed.
            if (TextUtils.isEmpty(sessionId) || !sessionId.equals(valueMap.get("session"))) {
                return;
            }
            timeoutHandler.removeMessages(1);
            String pageIndex00 = (String) valueMap.get("pageIndex");
            int pageIndex = -1;
            try {
                // A missing or non-numeric pageIndex stays -1, which, like 0, replaces the list
                // instead of appending to it.
                pageIndex = Integer.parseInt(pageIndex00);
            } catch (Exception e) {
            }
            if (pageIndex <= 0) {
                videos.clear();
            }
            JSONArray array = (JSONArray) valueMap.get("subList");
            // An empty page sends message 2 with a hint chosen by the error field: codes 2 and 3
            // get their own text and anything else gets an empty string. Sections are not
            // regrouped on this path.
            if (array == null || array.size() == 0) {
                String errorcode=(String)valueMap.get("error");
                int errorCode = -1;
                try {
                    errorCode = Integer.parseInt(errorcode);
                } catch (Exception e) {
                }
                String diseasehint="";
                if(errorCode==2){
                    diseasehint="请插入存储卡";
                }else if(errorCode==3){
                    diseasehint="请将存储卡格式化";
                }

                Message msg=Message.obtain();
                msg.what=2;
                msg.obj=diseasehint;
                uiHandler.sendMessage(msg);
                return;
            } else {
                for (int i = 0; i < array.size(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    String start = obj.getString("start");
                    // start must read as yyyy-MM-dd HH:mm:ss under Locale.CHINA; when parsing
                    // fails, the item still gets the current time as create_time.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    long time = System.currentTimeMillis();
                    try {
                        time = sdf.parse(start).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String end = obj.getString("end");
                    String[] date_time = start.split(" ");
                    // Entries whose start does not split into exactly a date and a time are
                    // skipped.
                    if (date_time == null || date_time.length != 2) {
                        continue;
                    }
                    VideoItem videoItem = new VideoItem();
                    videoItem.addKeyValue("start", start);
                    videoItem.addKeyValue("end", end);
                    videoItem.addKeyValue("isTFVideo",true);
                    // create_time goes in as a boxed Long, the type groupVideosByDate casts it to.
                    videoItem.addKeyValue("create_time", time);
                    videos.add(videoItem);
                }
            }

            groupVideosByDate();
            // Only pages that carried entries reach this count.
            loadedPages++;
            if (loadedPages == 1) {
                uiHandler.postDelayed(new TFVideoReloadTask(this), 10);
            }
            Logger2.i("IPCLog", "Record_File_ListpageReceivedCount" + loadedPages);

            Message msg=Message.obtain();
            msg.what=1;
            // Message 1 goes to uiHandler once the sections are rebuilt.
            uiHandler.sendMessage(msg);
        } catch (Exception e) {
        }
    }

    @Override
    protected boolean hasMore() {
        // Always false, so the adapter is never asked to show load more.
        return false;
    }

    @Override
    protected ArrayList<VideoItem> sortVideos(ArrayList<VideoItem> videos) {
        Collections.sort(videos, new TFVideoTimeComparator(this));
        return videos;
    }
    /**
     * Created as a field initializer with the fragment, so it exists before loadVideos arms the
     * timeout.
     */
    private Handler timeoutHandler = new TFVideoMessageHandler(this);

    // Builds a sample Record_File_List response with fixed clips.
    private String buildMockJson() {
        // Each call advances the field pageIndex and overwrites sessionId with a fixed value, so a
        // load started earlier no longer matches.
        pageIndex++;
        HashMap resultHashMap = new HashMap();
        {
            HashMap recordFileListHashMap = new HashMap();
            resultHashMap.put("Record_File_List", recordFileListHashMap);
            HashMap valueHashMap = new HashMap();
            recordFileListHashMap.put("value", valueHashMap);
            {
                valueHashMap.put("pageIndex", pageIndex + "");
                valueHashMap.put("pageCount", "10");
                sessionId = "xxx";
                // day cycles from 0 to 3 with pageIndex: page 1 yields eight clips from 15-11-01
                // 06:00:56 to 06:07:56, each with start equal to end.
                int day = pageIndex % 4;
                valueHashMap.put("session", sessionId);

                ArrayList clipArray = new ArrayList();
                for (int h = 0; h < 8; h++) {
                    HashMap clipHashMap = new HashMap();
                    {
                        clipHashMap.put("start", "15-11-0" + day + " 06:0" + h + ":56");
                        clipHashMap.put("end", "15-11-0" + day + " 06:0" + h + ":56");
                    }
                    clipArray.add(clipHashMap);
                }
                valueHashMap.put("sublist", clipArray);
            }
        }
        return JSON.toJSONString(resultHashMap);
    }
}
