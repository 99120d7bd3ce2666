/*
 * Refreshes the image buckets from bar.D(bar) and walks its image list. It stops at the first
 * entry whose lowercased path contains dcim or screenshots. If that entry was added less than 30
 * seconds ago and its id differs from bar.c(), the entry goes to bar.a(bar, item).
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.kit.chat.widget.ChattingReplayBar;

import java.util.Iterator;
import java.util.List;

public class ReplayBarImageScanner implements Runnable {
    final ChattingReplayBar bar;

    public ReplayBarImageScanner(ChattingReplayBar bar) {
        this.bar = bar;
    }

    public void run() {
        bar.D(bar).getImagesBucketList(true);
        List<ImageItem> tmpImageList = bar.D(bar).getImageItemList();
        // now is in seconds, and getDateAdded is compared against it as a seconds value below.
        long now = (System.currentTimeMillis()) / 1000;
        if (IMChannel.a_3) {
            Logger3.logDebug(bar.a() + "@contact", "time now = " + now);
        }

        if (tmpImageList != null) {
            Iterator<ImageItem> i = tmpImageList.iterator();
            while (i.hasNext()) {
                ImageItem item = i.next();
                // Null items and items without a path are skipped, and the scan goes on to the
                // next entry.
                if (item == null || item.getImagePath() == null) {
                    continue;
                }
                String path = item.getImagePath();
                if (IMChannel.a_3) {
                    Logger3.logDebug(bar.a() + "@contact", "ImageItem.getDateAdded() = " + item.getDateAdded());
                }
                // indexOf > 0 excludes a match at index 0. Lowercasing lets DCIM and Screenshots
                // match.
                if (path.toLowerCase().indexOf("dcim") > 0
                        || path.toLowerCase().indexOf("screenshots") > 0) {

                    // Example: now 1000 and dateAdded 985 give 15, which is under 30, so the item
                    // qualifies; dateAdded 960 gives 40, so it does not. abs also accepts dates
                    // slightly ahead of now.
                    if (Math.abs(now - Long.valueOf(item.getDateAdded())) < 30) {
                        String newMessageImageID = item.getImageId();
                        String oldID = bar.c();

                        // An id equal to the one bar.c() returns causes no call.
                        if (!newMessageImageID.equals(oldID)) {
                            bar.a(bar, item);
                        }

                    }
                    // Breaks on the first matching entry whether or not it was recent or new, so
                    // older matches further down are never examined.
                    break;
                }
            }
        }
    }
}
