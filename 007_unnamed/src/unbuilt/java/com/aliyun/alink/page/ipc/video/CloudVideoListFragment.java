/*
 * Cloud variant of the video list, paging records from the server by end time and cursor.
 * loadVideos uses the current time as endTime when none is set and requests a page of 60 through
 * IpcCameraRequests, with CloudVideoRecordsListener as the callback. Static setters let outside
 * code update cursor and endTime between pages, and a non-empty cursor means another page exists.
 * An activity result with request code 100 and RESULT_OK removes the returned video from the list.
 */
package com.aliyun.alink.page.ipc.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.IpcCameraRequests;
import unnamed.CloudVideoItemClickListener;
import unnamed.VideoHeaderSelectListener;
import unnamed.CloudVideoRecordsListener;
import unnamed.CloudVideoTimeComparator;
import unnamed.VideoItem;

public class CloudVideoListFragment extends BaseVideoListFragment {
    private String endTime;
    private String cursor;
    final String pageSize = "60";
    private int requestCode = 100;

    public static int getRequestCode(CloudVideoListFragment fragment) {
        return fragment.requestCode;
    }

    /**
     * Both static setters store the value and return it unchanged.
     */
    public static String setCursor(CloudVideoListFragment fragment, String cursor) {
        fragment.cursor = cursor;
        return cursor;
    }

    public static String setEndTime(CloudVideoListFragment fragment, String endTime) {
        fragment.endTime = endTime;
        return endTime;
    }

    public static BaseVideoListFragment newInstance(String uuid, String ratio) {
        BaseVideoListFragment fragment = new CloudVideoListFragment();

        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        args.putString("ratio", ratio);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each creation starts with no cursor and no end time, so the first load uses the current
        // time.
        cursor = null;
        endTime = null;
    }

    @Override
    protected VideoItemViewHolder.VideoItemClickListener createItemClickListener() {
        return new CloudVideoItemClickListener(this);
    }

    @Override
    protected VideoHeaderViewHolder.VideoHeaderClickListener createHeaderClickListener() {
        return new VideoHeaderSelectListener(this);
    }

    private ALinkBusiness.IListener fetchListener = new CloudVideoRecordsListener(this);

    @Override
    protected void loadVideos() {
        if (TextUtils.isEmpty(endTime)) {
            // The end time is milliseconds since the epoch, as a decimal string.
            endTime = String.valueOf(System.currentTimeMillis());
        }

        if (videos == null) {
            videos = new ArrayList<>();
        }

        IpcCameraRequests.fetchVideoRecords(uuid, endTime, pageSize, cursor, fetchListener);
    }

    @Override
    protected ArrayList<VideoItem> sortVideos(ArrayList<VideoItem> videos) {
        Collections.sort(videos, new CloudVideoTimeComparator(this));
        return videos;
    }

    @Override
    protected boolean hasMore() {
        // Null and empty both count as no further page.
        return !TextUtils.isEmpty(cursor);
    }

    @Override
    public void handleVideoChooseEvent(boolean choose) {
        super.handleVideoChooseEvent(choose);
        // Entering or leaving edit mode always starts with nothing selected: the flags on the
        // items and the set are both cleared.
        for (VideoItem selected : selectedVideos) {
            selected.selected = false;
        }
        selectedVideos.clear();
        if (choose) {
            // The selection bar shows a zero count in edit mode and is removed from the layout
            // otherwise.
            setSelectionInfo(View.VISIBLE, 0);
        } else {
            setSelectionInfo(View.GONE, 0);
        }
        adapter.setInEditMode(choose);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Uses the static getter, so the check compares against the field and not the parameter
        // that shadows it.
        if (requestCode == getRequestCode(this) && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String uuid = data.getStringExtra("Play_UUID_Extra");
                String videoId = data.getStringExtra("Play_VideoId_Extra");
                ALog.i("VideoTest", "data = " + data.toString() + " videoId = " + videoId + " uuid = " + uuid);

                // The new item carries only videoId, so removeSelectedVideos matches it by id; any
                // items already in selectedVideos leave the list along with it.
                VideoItem videoItem = new VideoItem();
                videoItem.addKeyValue("videoId", videoId);
                selectedVideos.add(videoItem);

                removeSelectedVideos();
            } else {
                ALog.i("VideoTest", "data null!");
            }
        }
    }
}
