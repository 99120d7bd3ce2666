/*
 * Applies a date header's select-all toggle to the cloud list. Every item in the group gets the
 * new selected flag and is added to or removed from selectedVideos. The adapter is then refreshed
 * so the item views show the flags, and the selection bar gets the new count.
 */
package unnamed;

import com.aliyun.alink.page.ipc.video.CloudVideoListFragment;
import com.aliyun.alink.page.ipc.video.VideoHeaderViewHolder;

import java.util.ArrayList;

/**
 * 表头的点击事件
 */
public class VideoHeaderSelectListener implements VideoHeaderViewHolder.VideoHeaderClickListener {
    final CloudVideoListFragment fragment;

    public VideoHeaderSelectListener(CloudVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideoHeaderClicked(ArrayList<VideoItem> videoList, int start, boolean selected) {
        if (selected) {
            for (VideoItem videoItem : videoList) {
                videoItem.selected = true;
                fragment.selectedVideos.add(videoItem);
            }
        } else {
            for (VideoItem videoItem : videoList) {
                videoItem.selected = false;
                fragment.selectedVideos.remove(videoItem);
            }
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.updateSelectionBar(0, fragment.selectedVideos.size());
    }
}
