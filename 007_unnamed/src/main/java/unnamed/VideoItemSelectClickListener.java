/*
 * Click handler for one recording row. When the row is selectable, it flips item.selected and
 * redraws the check state first. The item listener, which is called on every click, therefore sees
 * the new state.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.video.VideoItemViewHolder;

/**
 * 录像item被选择
 */
public class VideoItemSelectClickListener implements View.OnClickListener {
    final VideoItemViewHolder holder;
    final boolean selectable;
    final VideoItem item;

    public VideoItemSelectClickListener(VideoItemViewHolder holder, boolean selectable, VideoItem item) {
        this.holder = holder;
        this.selectable = selectable;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (selectable) {
            item.selected = !item.selected;
            holder.showSelected(item.selected);
        }
        if (null != holder.videoItemClickListener) {
            holder.videoItemClickListener.onVideoItemClicked(item);
        }
    }
}
