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
        // Newest first; timestamps are compared directly rather than cast from their difference,
        // which can flip sign when they are about 24.8 days or more apart.
        return Long.compare(rhs.timeStamp, lhs.timeStamp);
    }
}
