/*
 * Handles the reply to saving a home's tags. On success it shows a toast, rebuilds the chosen tags
 * from the adapter's selection flags, writes them into the cached home in HomeCache, closes the
 * tag page, and then finishes the activity. With home index -1 the cache is left alone. A failed
 * save does nothing here.
 */
package unnamed;

import com.aliyun.alink.page.guide.GuideHoomTagActivity;
import com.aliyun.alink.page.guide.event.GuideQueryServerEvent;

import java.util.ArrayList;
import java.util.List;

public class SaveHomeTagResultRunnable implements Runnable {
    final GuideHoomTagActivity activity;
    final GuideQueryServerEvent event;

    public SaveHomeTagResultRunnable(GuideHoomTagActivity activity, GuideQueryServerEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        if (this.event.getSaveHomeLocationInfoFlag()) {
            GuideHoomTagActivity.logFor(this.activity, "保存家庭属性成功");
            (new ToastHelper3()).toast(this.activity, "保存家庭属性成功");
            if (GuideHoomTagActivity.getHomeIndex(this.activity) != -1) {
                boolean[] selectFlags = GuideHoomTagActivity.getAdapter(this.activity).getSelectFlag();
                List<String> tags = new ArrayList<>();
                // Flag i maps to tag option i, so the options array must be at least as long as
                // the flags. For example, flags true, false, true over options A, B, C give the
                // list A, C.
                for (int i = 0; i < selectFlags.length; i++) {
                    if (selectFlags[i])
                        tags.add(GuideHoomTagActivity.getTagOptions(this.activity)[i]);
                }
                GuideHoomTagActivity.logFor(this.activity, "update cache homt tag");
                HomeCache.homeList.get(GuideHoomTagActivity.getHomeIndex(this.activity)).setHomeTag(tags);
                GuideHoomTagActivity.closeTagPageFor(this.activity);
            } else {
                GuideHoomTagActivity.logFor(this.activity, "index is -1 do not update cache");
            }
            // finish runs on every successful save, whether or not the cache was updated.
            this.activity.finish();
        }
    }
}
