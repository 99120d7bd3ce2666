/*
 * Click handler that asks the album fragment to fetch pictures with true, the counterpart of the
 * load-more listener, which passes false.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.album.RemoteAlbumFragment;

public class RefreshClickListener2 implements View.OnClickListener {
    final RemoteAlbumFragment fragment;

    public RefreshClickListener2(RemoteAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        RemoteAlbumFragment.fetchPictures(fragment, true);
    }
}
