/*
 * Click handler for a header's select toggle. It flips the holder's allSelected, then passes the
 * group list, its index and the new state to the holder's header listener. If no listener is set,
 * the click changes nothing.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.video.VideoHeaderViewHolder;

import java.util.ArrayList;

/**
 * 表头选择
 */
public class VideoHeaderToggleClickListener implements View.OnClickListener {
    final VideoHeaderViewHolder holder;
    final ArrayList list;
    final int index;

    public VideoHeaderToggleClickListener(VideoHeaderViewHolder holder, ArrayList arrayList, int index) {
        this.holder = holder;
        this.list = arrayList;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (null != holder.videoHeaderClickListener) {
            holder.allSelected = !holder.allSelected;
            holder.videoHeaderClickListener.onVideoHeaderClicked(list, index, holder.allSelected);
        }
    }
}
