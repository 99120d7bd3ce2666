/*
 * Save handler for the home tag page. It turns the adapter's selection flags into the chosen tag
 * strings, using the same flag-to-option mapping as SaveHomeTagResultRunnable, and asks
 * GuideBusiness to save them for the current home.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.GuideHoomTagActivity;

import java.util.ArrayList;
import java.util.List;

public class SaveTagClickListener implements View.OnClickListener {
    final GuideHoomTagActivity activity;

    public SaveTagClickListener(GuideHoomTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean[] selectFlags = GuideHoomTagActivity.getAdapter(this.activity).getSelectFlag();
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < selectFlags.length; i++) {
            if (selectFlags[i])
                tags.add(GuideHoomTagActivity.getTagOptions(this.activity)[i]);
        }
        if (GuideHoomTagActivity.getHomeIndex(this.activity) != -1) {
            // Nothing is sent when the home index is -1. Otherwise the cached home's location ID
            // is passed as a string, with null for the other two arguments.
            GuideBusiness.getInstance(GuideHoomTagActivity.getChannelId(this.activity)).saveHomeLoacationAndTagInfo(HomeCache.homeList.get(GuideHoomTagActivity.getHomeIndex(this.activity)).getLocationID() + "", null, tags, null);
        }
    }
}
