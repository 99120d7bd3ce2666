package unnamed;

import com.aliyun.alink.page.ipc.album.PictureHolder;
import com.aliyun.alink.page.ipc.album.RemoteAlbumFragment;

import java.util.Comparator;

public class PictureTimeComparator implements Comparator<PictureHolder> {
    final RemoteAlbumFragment fragment;

    public PictureTimeComparator(RemoteAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(PictureHolder lhs, PictureHolder rhs) {
        // Newest first; casting a long difference to int can flip its sign when timestamps are
        // about 24.8 days or more apart.
        return (int) (rhs.timeStamp - lhs.timeStamp);
    }
}
