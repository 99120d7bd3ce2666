package unnamed;

import com.aliyun.alink.page.ipc.video.CloudVideoListFragment;

import java.util.Comparator;

/**
 * 时间排序
 */
public class CloudVideoTimeComparator implements Comparator<VideoItem> {
    final CloudVideoListFragment fragment;

    public CloudVideoTimeComparator(CloudVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(VideoItem videoItem, VideoItem videoItem1) {
        long t1 = (long) videoItem.getValue("create_time");
        long t2 = (long) videoItem1.getValue("create_time");

        // Sorts newest first. The timestamps are compared directly rather than by their
        // difference.
        return Long.compare(t2, t1);
    }
}
