/*
 * Binds one recording cell. It shows the time of day from create_time as HH:mm:ss, loads the
 * thumbnail through ImageLoader3 over a placeholder, and shows a mask when the item is selected.
 * Clicks on the container go to a VideoItemSelectClickListener built with this holder, the
 * edit-mode flag and the item, and a new one is set on every bind.
 */
package com.aliyun.alink.page.ipc.video;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

import unnamed.VideoItemSelectClickListener;
import unnamed.ImageLoader3;
import unnamed.ImageTicket;
import unnamed.ResourceIds;
import unnamed.VideoItem;

public class VideoItemViewHolder extends RecyclerView.ViewHolder {
    private View videoItemContainer;
    private ImageView videoImage;
    private TextView videoTime;
    private View mask;

    private int placeholder = ResourceIds.Drawable2.ipc_video_default;
    private boolean inEditMode;

    public VideoItemClickListener videoItemClickListener;

    public VideoItemViewHolder(View itemView) {
        super(itemView);
        videoItemContainer = itemView.findViewById(ResourceIds.ViewIds.ipc_video_item_container);
        videoImage = (ImageView) itemView.findViewById(ResourceIds.ViewIds.ipc_video_item_image);
        videoTime = (TextView) itemView.findViewById(ResourceIds.ViewIds.ipc_video_item_time);
        mask = itemView.findViewById(ResourceIds.ViewIds.ipc_video_item_mask);
        videoItemClickListener = null;
        inEditMode = false;
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
    }

    public void setVideoItemClickListener(VideoItemClickListener videoItemClickListener) {
        this.videoItemClickListener = videoItemClickListener;
    }

    public void render(VideoItem videoItem) {
        // The short form renders outside edit mode at position 0. render never reads the position.
        render(videoItem, false, 0);
    }

    public void render(final VideoItem item, final boolean editMode, int position) {
        setInEditMode(editMode);

        videoItemContainer.setOnClickListener(new VideoItemSelectClickListener(this, editMode, item));

        // create_time must be a Long. The time is read in the device's default time zone.
        long timeStamp = (Long) item.getValue("create_time");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        String time = formatTime(hour, minute, second);
        videoTime.setText(time);

        String thumbUrl = (String) item.getValue("thumbnail_url");
        // The placeholder is set first, so a recycled cell never shows the previous item's
        // thumbnail while loading or when the URL is empty.
        videoImage.setImageResource(placeholder);
        ImageTicket ticket = (ImageTicket) videoImage.getTag();

        if (!TextUtils.isEmpty(thumbUrl)) {
            // The new load's ticket replaces whatever ticket was kept in the view's tag. With an
            // empty URL, the old tag is left as it was.
            ticket = ImageLoader3.instance()
                                 .with(videoImage.getContext())
                                 .load(thumbUrl)
                                 .into(videoImage);
            videoImage.setTag(ticket);
        }

        // Selection is reapplied on each bind, so a recycled cell shows the mask only for selected
        // items.
        showSelected(item.selected);
    }

    /**
     * Each field is zero-padded to two digits. For example, 9, 5, 30 gives "09:05:30" and 14, 0, 7
     * gives "14:00:07".
     */
    private String formatTime(int h, int m, int s) {
        String time = new StringBuilder().append(h > 9 ? ("" + h) : ("0" + h))
                                         .append(":")
                                         .append(m > 9 ? ("" + m) : ("0" + m))
                                         .append(":")
                                         .append(s > 9 ? ("" + s) : ("0" + s))
                                         .toString();
        return time;
    }


    /**
     * INVISIBLE keeps the mask's space in the layout, so toggling selection does not shift the
     * cell.
     */
    public void showSelected(boolean selected) {
        if (selected) {
            mask.setVisibility(View.VISIBLE);
        } else {
            mask.setVisibility(View.INVISIBLE);
        }
    }

    public interface VideoItemClickListener {
        void onVideoItemClicked(VideoItem videoItem);
    }
}
