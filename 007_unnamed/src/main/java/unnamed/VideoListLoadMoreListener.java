/*
 * Load-more callback for the list footer that calls the fragment's static setLoading with false,
 * where the refresh listener passes true instead.
 */
package unnamed;

import com.aliyun.alink.page.ipc.album.IPCFooterViewHolder;
import com.aliyun.alink.page.ipc.video.BaseVideoListFragment;

public class VideoListLoadMoreListener implements IPCFooterViewHolder.LoadMoreClickListener {
    final BaseVideoListFragment fragment;

    public VideoListLoadMoreListener(BaseVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        BaseVideoListFragment.setLoading(fragment, false);
    }
}
