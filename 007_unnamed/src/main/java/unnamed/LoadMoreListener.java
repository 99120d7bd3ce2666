/*
 * Links the footer's load-more callback to the album fragment. It calls the fragment's static
 * fetch with false, while the refresh listener passes true.
 */
package unnamed;

import com.aliyun.alink.page.ipc.album.IPCFooterViewHolder;
import com.aliyun.alink.page.ipc.album.RemoteAlbumFragment;

public class LoadMoreListener implements IPCFooterViewHolder.LoadMoreClickListener {
    final RemoteAlbumFragment fragment;

    public LoadMoreListener(RemoteAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        RemoteAlbumFragment.fetchPictures(fragment, false);
    }
}
