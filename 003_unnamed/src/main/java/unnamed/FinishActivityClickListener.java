/*
 * Click handler that closes the home tag page by finishing the GuideHoomTagActivity passed in; the
 * clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.GuideHoomTagActivity;

public class FinishActivityClickListener implements View.OnClickListener {
    final GuideHoomTagActivity activity;

    public FinishActivityClickListener(GuideHoomTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
