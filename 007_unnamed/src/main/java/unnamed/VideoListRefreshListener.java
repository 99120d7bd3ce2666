/*
 * Click listener that calls the fragment's static setLoading with true, where the load-more
 * listener passes false.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.video.BaseVideoListFragment;

public class VideoListRefreshListener implements View.OnClickListener {
    final BaseVideoListFragment fragment;

    public VideoListRefreshListener(BaseVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BaseVideoListFragment.setLoading(fragment, true);
    }
}
