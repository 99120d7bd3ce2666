/*
 * Binds the header row of one group of videos. It shows the first item's date, the item count
 * labelled as memory-card or alarm recordings, and in edit mode a select toggle whose text says
 * whether every item is selected. The adapter creates the holder, sets its listener, and calls
 * render on each bind.
 */
package com.aliyun.alink.page.ipc.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.ResourceIds2;
import unnamed.VideoHeaderSelectClickListener;
import unnamed.VideoItem;

public class VideoHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView date;
    public TextView numbers;
    public TextView select;

    private boolean inEditMode;
    public boolean allSelected;

    /**
     * Set by the adapter when the holder is created; clicks on select go to
     * VideoHeaderSelectClickListener, which is given this holder, the items and the section.
     */
    public VideoHeaderClickListener videoHeaderClickListener;

    public VideoHeaderViewHolder(View itemView) {
        super(itemView);
        this.date = (TextView) itemView.findViewById(ResourceIds2.id.video_header_date);
        this.numbers = (TextView) itemView.findViewById(ResourceIds2.id.video_header_numbers);
        this.select = (TextView) itemView.findViewById(ResourceIds2.id.video_header_select);

        this.inEditMode = false;
        this.allSelected = false;
        this.videoHeaderClickListener = null;
    }

    public void setInEditMode(boolean inEdit) {
        this.inEditMode = inEdit;
    }

    public void setVideoHeaderClickListener(VideoHeaderClickListener listener) {
        this.videoHeaderClickListener = listener;
    }

    public void render(ArrayList<VideoItem> items, int section) {
        render(items, section, false);
    }

    public void render(ArrayList<VideoItem> items, int section, boolean inEditMode) {
        // A null or empty list returns early, so a recycled holder keeps the previous row's text.
        if (items == null || items.isEmpty()) {
            return;
        }

        VideoItem item = items.get(0);
        // create_time must be a long in ms, and the date comes from the first item only. Calendar
        // months are 0-based, so January shows as "1月".
        long time = (long) item.getValue("create_time");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dateText = new String(year + "年" + (month + 1) + "月" + day + "日");
        this.date.setText(dateText);

        Object bIsTF = item.getValue("isTFVideo");
        // A missing or false isTFVideo value gives the alarm label.
        if (bIsTF != null && (Boolean) bIsTF) {
            this.numbers.setText(items.size() + "个存储卡录像");
        } else {
            this.numbers.setText(items.size() + "个报警录像");
        }

        this.select.setOnClickListener(new VideoHeaderSelectClickListener(this, items, section));

        // The parameter decides the mode here, not the inEditMode field.
        if (inEditMode) {
            // Stops at the first unselected item; an all-selected group shows header_all_selected.
            boolean allSelected = true;
            for (VideoItem videoItem : items) {
                if (!videoItem.selected) {
                    allSelected = false;
                    break;
                }
            }

            if (allSelected) {
                this.select.setText(ResourceIds2.string.header_all_selected);
            } else {
                this.select.setText(ResourceIds2.string.header_not_all_selected);
            }

            // INVISIBLE keeps the view's space, so the row layout does not shift between modes.
            this.numbers.setVisibility(View.INVISIBLE);
            this.select.setVisibility(View.VISIBLE);
        } else {
            this.numbers.setVisibility(View.VISIBLE);
            this.select.setVisibility(View.INVISIBLE);
        }
    }

    public interface VideoHeaderClickListener {
        void onVideoHeaderClicked(ArrayList<VideoItem> items, int section, boolean selectAll);
    }
}
