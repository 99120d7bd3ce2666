/*
 * Plays the tapped TF card recording by passing its "start" and "end" values, read as strings, to
 * the fragment's playTimeRange. There is no edit-mode branch, so every tap plays.
 */
package unnamed;

import com.aliyun.alink.page.ipc.video.TFVideoListFragment;
import com.aliyun.alink.page.ipc.video.VideoItemViewHolder;

/**
 * item的点击事件
 */
public class TFVideoItemClickListener implements VideoItemViewHolder.VideoItemClickListener {
    final TFVideoListFragment fragment;

    public TFVideoItemClickListener(TFVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideoItemClicked(VideoItem videoItem) {
        String start = (String) videoItem.getValue("start");
        String end = (String) videoItem.getValue("end");

        TFVideoListFragment.playTimeRange(fragment, start, end);
    }
}
