/*
 * Click listener that calls confirmDelete on the fragment it was built with, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.video.BaseVideoListFragment;

public class VideoListClickListener implements View.OnClickListener {
    final BaseVideoListFragment fragment;

    public VideoListClickListener(BaseVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.confirmDelete();
    }
}
