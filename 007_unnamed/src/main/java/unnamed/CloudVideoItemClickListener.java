/*
 * Handles a tap on one cloud recording. In edit mode it copies the item's selected flag into the
 * fragment's selectedVideos and refreshes the selection bar count. Otherwise it opens a player
 * page for the recording's url and starts it for a result. The page gets the device uuid, the
 * video id, the creation time and the fragment's ratio argument.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.aliyun.alink.page.ipc.video.CloudVideoListFragment;
import com.aliyun.alink.page.ipc.video.VideoItemViewHolder;
import com.aliyun.alink.page.ipc.view.VideoPlayActivity;

/**
 * item的点击
 */
public class CloudVideoItemClickListener implements VideoItemViewHolder.VideoItemClickListener {
    final CloudVideoListFragment fragment;

    public CloudVideoItemClickListener(CloudVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideoItemClicked(VideoItem videoItem) {
        if (null == videoItem) {
            return;
        }

        // The flag has already been flipped before this callback runs, because
        // VideoItemSelectClickListener toggles item.selected before it notifies. So an item that
        // is now unselected is removed, and one that is now selected is added.
        if (fragment.editMode) {
            if (!videoItem.selected) {
                fragment.selectedVideos.remove(videoItem);
            } else {
                fragment.selectedVideos.add(videoItem);
            }

            fragment.updateSelectionBar(0, fragment.selectedVideos.size());

        } else {
            String url = (String) videoItem.getValue("url");
            String videoId = (String) videoItem.getValue("videoId");
            long createTime = (long)videoItem.getValue("create_time");
            // An empty or missing url opens nothing.
            if (!TextUtils.isEmpty(url)) {
                // Each version's recordings list opens its own version's player.
                Class<?> page = fragment.getActivity() instanceof com.aliyun.alink.page.livePlayer.view.VideoListActivity
                        ? com.aliyun.alink.page.livePlayer.view.VideoPlayActivity.class : VideoPlayActivity.class;
                Intent intent = new Intent(fragment.getActivity(), page);
                intent.putExtra("Play_Url_Extra", url);
                intent.putExtra("Play_UUID_Extra", fragment.uuid);
                intent.putExtra("Play_VideoId_Extra", videoId);
                intent.putExtra("Play_CreateTime_Extra", createTime);
                intent.putExtra("Play_Ratio_Extra", fragment.getArguments().getString("ratio"));
                fragment.startActivityForResult(intent, CloudVideoListFragment.getRequestCode(fragment));
            }
        }
    }
}
