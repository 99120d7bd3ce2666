/*
 * Orders TF recordings by their create_time value, newest first. Example: for items at 200 and
 * 100, Long.compare(100, 200) returns -1, so the item at 200 comes first. Every item must hold a
 * create_time, because the cast cannot unbox null.
 */
package unnamed;

import com.aliyun.alink.page.ipc.video.TFVideoListFragment;

import java.util.Comparator;

/**
 * 时间排序
 */
public class TFVideoTimeComparator implements Comparator<VideoItem> {
    final TFVideoListFragment fragment;

    public TFVideoTimeComparator(TFVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(VideoItem videoItem, VideoItem videoItem1) {
        long t1 = (long) videoItem.getValue("create_time");
        long t2 = (long) videoItem1.getValue("create_time");

        // Sorts newest first.
        return Long.compare(t2, t1);
    }
}
