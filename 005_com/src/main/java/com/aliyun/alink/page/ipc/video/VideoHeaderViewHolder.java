/*
 * Binds the header of one group of video recordings in a RecyclerView. The date comes from the
 * group's first item, and the count is labeled as storage-card or alarm recordings according to
 * that item's isTFVideo flag. In edit mode the count is replaced by a toggle that reads select-all
 * or cancel-select-all depending on whether every item is selected. The toggle's clicks go to a
 * VideoHeaderToggleClickListener built with this holder, the list and the position.
 */
package com.aliyun.alink.page.ipc.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.VideoHeaderToggleClickListener;
import unnamed.ResourceIds;
import unnamed.VideoItem;

public class VideoHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView date;
    public TextView numbers;
    public TextView select;

    /**
     * Stored by its setter, but render takes edit mode from its parameter instead.
     */
    private boolean inEditMode;
    public boolean allSelected;
    public VideoHeaderClickListener videoHeaderClickListener;

    public VideoHeaderViewHolder(View itemView) {
        super(itemView);
        date = (TextView) itemView.findViewById(ResourceIds.ViewIds.ipc_video_date);
        numbers = (TextView) itemView.findViewById(ResourceIds.ViewIds.ipc_video_numbers);
        select = (TextView) itemView.findViewById(ResourceIds.ViewIds.ipc_video_selectAll);
        inEditMode = false;
        allSelected = false;
        videoHeaderClickListener = null;
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
    }

    public void setVideoHeaderClickListener(VideoHeaderClickListener videoHeaderClickListener) {
        this.videoHeaderClickListener = videoHeaderClickListener;
    }

    /**
     * The short form always renders outside edit mode.
     */
    public void render(final ArrayList<VideoItem> videoItems, final int position) {
        render(videoItems, position, false);
    }

    public void render(final ArrayList<VideoItem> videoItems, final int position, final boolean editMode) {
        // Nothing is bound for a null or empty group.
        if (videoItems == null || videoItems.isEmpty()) {
            return;
        }
        VideoItem item = videoItems.get(0);
        // create_time must be a Long, and the first item's date stands for the whole group. MONTH
        // is zero-based, so January (0) shows as 1, and the device's default time zone applies.
        long timeStamp = (Long) item.getValue("create_time");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dateS = new String(year + "年" + (month + 1) + "月" + day + "日");
        date.setText(dateS);
        // A missing flag counts as an alarm recording.
        Object isTFItem = item.getValue("isTFVideo");
        if (isTFItem != null && (Boolean)isTFItem) {
            numbers.setText(videoItems.size() + "个存储卡录像");
        } else {
            numbers.setText(videoItems.size() + "个报警录像");
        }

        // A new listener is set on each bind so that it holds the current list and position.
        select.setOnClickListener(new VideoHeaderToggleClickListener(this, videoItems, position));

        if (editMode) {
            // The toggle shows cancel-select-all only if every item is selected. One unselected
            // item switches it to select-all.
            boolean selected = true;
            for (VideoItem vi : videoItems) {
                if (!vi.selected) {
                    selected = false;
                    break;
                }
            }

            if (selected) {
                select.setText(ResourceIds.StringIds.ipc_picture_cancel_selectAll);
            } else {
                select.setText(ResourceIds.StringIds.ipc_picture_selectAll);
            }
            // INVISIBLE rather than GONE keeps the space the hidden view takes in the layout.
            numbers.setVisibility(View.INVISIBLE);
            select.setVisibility(View.VISIBLE);
        } else {
            numbers.setVisibility(View.VISIBLE);
            select.setVisibility(View.INVISIBLE);
        }
    }

    public interface VideoHeaderClickListener {
        void onVideoHeaderClicked(ArrayList<VideoItem> videoItems, int position, boolean selected);
    }
}
