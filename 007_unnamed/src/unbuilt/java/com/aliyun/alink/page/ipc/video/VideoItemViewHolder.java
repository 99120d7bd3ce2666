/*
 * Binds one video cell. It shows the item's time of day, loads its thumbnail over a placeholder,
 * and shows a mask when the item is selected. Clicks go to VideoItemSelectClickListener together
 * with the current edit mode.
 */
package com.aliyun.alink.page.ipc.video;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

import unnamed.ImageLoader4;
import unnamed.ImageTarget;
import unnamed.ResourceIds2;
import unnamed.VideoItem;
import unnamed.VideoItemSelectClickListener;

public class VideoItemViewHolder extends RecyclerView.ViewHolder {
    private View videoItemContainer;
    private ImageView videoImage;
    private TextView videoTime;
    private View mask;

    private boolean inEditMode;
    /**
     * Drawable shown before and instead of a thumbnail.
     */
    private int placeholder = ResourceIds2.drawable.video_item_placeholder;

    public VideoItemClickListener videoItemClickListener;

    public VideoItemViewHolder(View itemView) {
        super(itemView);
        this.videoItemContainer = itemView.findViewById(ResourceIds2.id.video_item_container);
        this.videoImage = (ImageView) itemView.findViewById(ResourceIds2.id.video_item_image);
        this.videoTime = (TextView) itemView.findViewById(ResourceIds2.id.video_item_time);
        this.mask = itemView.findViewById(ResourceIds2.id.video_item_mask);

        this.videoItemClickListener = null;
        this.inEditMode = false;
    }

    public void setInEditMode(boolean inEdit) {
        this.inEditMode = inEdit;
    }

    public void setVideoItemClickListener(VideoItemClickListener listener) {
        this.videoItemClickListener = listener;
    }

    public void render(final VideoItem videoItem) {
        render(videoItem, false, 0);
    }

    public void render(final VideoItem videoItem, boolean inEditMode, int position) {
        setInEditMode(inEditMode);
        // The click handler gets the edit flag from this bind, so it must be set again on each
        // render.
        this.videoItemContainer.setOnClickListener(new VideoItemSelectClickListener(this, inEditMode, videoItem));

        int year, month, day, hour, minute, second;
        // create_time must be a long in ms; only hour, minute and second are displayed.
        long time = (long) videoItem.getValue("create_time");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
        this.videoTime.setText(formatTime(hour, minute, second));

        String thumbnailUrl = (String) videoItem.getValue("thumbnail_url");
        // Clears any thumbnail left from a recycled cell; it stays visible when thumbnail_url is
        // empty.
        videoImage.setImageResource(placeholder);
        ImageTarget previousTarget = (ImageTarget) videoImage.getTag();
        ImageTarget target;
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            target = ImageLoader4.instance().with(videoImage.getContext())
                    .load(thumbnailUrl)
                    .into(videoImage);
            // Stores the load target on the view so it can be read on a later bind.
            videoImage.setTag(target);
        }

        showSelected(videoItem.selected);
    }

    /**
     * Pads values below 10 with a zero, e.g. 9, 5, 30 gives "09:05:30".
     */
    private String formatTime(int hour, int minute, int second) {
        String timeText = "";
        timeText += hour > 9 ? "" + hour : "0" + hour;
        timeText += ":";
        timeText += minute > 9 ? "" + minute : "0" + minute;
        timeText += ":";
        timeText += second > 9 ? "" + second : "0" + second;
        return timeText;
    }

    /**
     * Selected shows the mask; unselected hides it but keeps its space.
     */
    public final void showSelected(boolean selected) {
        if (selected) {
            this.mask.setVisibility(View.VISIBLE);
        } else {
            this.mask.setVisibility(View.INVISIBLE);
        }
    }

    public interface VideoItemClickListener {
        void onVideoItemClicked(VideoItem item);
    }
}
