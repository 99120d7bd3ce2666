package unnamed;

import android.view.View;

import com.aliyun.alink.page.router.child.detail.BlackWhiteActivity;

/**
 * Switches between the app and website tabs of the black/white list.
 */
public class BlackWhiteToggleListener implements View.OnClickListener {
    final BlackWhiteActivity activity;

    public BlackWhiteToggleListener(BlackWhiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_tab:
                // Pressing the tab that is already active leaves the mode and the styling
                // unchanged.
                if (!BlackWhiteActivity.isAppMode(activity)) {
                    BlackWhiteActivity.setAppMode(activity, !BlackWhiteActivity.isAppMode(activity));
                    // A text color of -1 is opaque white (0xFFFFFFFF) and marks the selected tab.
                    BlackWhiteActivity.getAppButton(activity).setTextColor(-1);
                    BlackWhiteActivity.getWebsiteButton(activity).setTextColor(activity.getResources().getColor(R.color.tab_text));
                    BlackWhiteActivity.getAppButton(activity).setBackgroundResource(R.drawable.app_tab_selected);
                    BlackWhiteActivity.getWebsiteButton(activity).setBackgroundResource(R.drawable.website_tab_normal);
                    break;
                }
                break;
            case R.id.website_tab:
                if (BlackWhiteActivity.isAppMode(activity)) {
                    BlackWhiteActivity.setAppMode(activity, !BlackWhiteActivity.isAppMode(activity));
                    BlackWhiteActivity.getAppButton(activity).setTextColor(activity.getResources().getColor(R.color.tab_text));
                    BlackWhiteActivity.getWebsiteButton(activity).setTextColor(-1);
                    BlackWhiteActivity.getAppButton(activity).setBackgroundResource(R.drawable.app_tab_normal);
                    BlackWhiteActivity.getWebsiteButton(activity).setBackgroundResource(R.drawable.website_tab_selected);
                    break;
                }
                break;
        }
        // The list refreshes on every click, including when the mode did not change.
        BlackWhiteActivity.refreshBlackWhiteList(activity);
    }
}
