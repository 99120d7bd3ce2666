/*
 * Switches the black/white list screen between app mode and website mode using a pair of segmented
 * buttons. It restyles both buttons and then reloads the list.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.router.child.detail.BlackWhiteActivity;

public class BlackWhiteToggleListener implements View.OnClickListener {
    final BlackWhiteActivity activity;

    public BlackWhiteToggleListener(BlackWhiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // R's ids are not constants in this build, so the view is told apart with if rather than switch.
        int id = v.getId();
        if (id == R.id.button_router_child_black_white_app) {
                // Acts only when the screen is not already in app mode, so tapping the active
                // button leaves the state and colors unchanged.
                if (!BlackWhiteActivity.isAppMode(activity)) {
                    BlackWhiteActivity.setAppMode(activity, !BlackWhiteActivity.isAppMode(activity));
                    // -1 is the ARGB int for opaque white. The selected button gets white text on
                    // a solid green background, and the other gets green text on a green outline.
                    BlackWhiteActivity.getAppButton(activity).setTextColor(-1);
                    BlackWhiteActivity.getWebsiteButton(activity).setTextColor(activity.getResources().getColor(R.color.color_router_green));
                    BlackWhiteActivity.getAppButton(activity).setBackgroundResource(R.drawable.router_roundrect_left_solid_green);
                    BlackWhiteActivity.getWebsiteButton(activity).setBackgroundResource(R.drawable.router_roundrect_right_stroke_green);
                }
        } else if (id == R.id.button_router_child_black_white_website) {
                // Mirror of the app branch: the website button becomes solid with white text, and
                // the app button becomes outlined.
                if (BlackWhiteActivity.isAppMode(activity)) {
                    BlackWhiteActivity.setAppMode(activity, !BlackWhiteActivity.isAppMode(activity));
                    BlackWhiteActivity.getAppButton(activity).setTextColor(activity.getResources().getColor(R.color.color_router_green));
                    BlackWhiteActivity.getWebsiteButton(activity).setTextColor(-1);
                    BlackWhiteActivity.getAppButton(activity).setBackgroundResource(R.drawable.router_roundrect_left_stroke_green);
                    BlackWhiteActivity.getWebsiteButton(activity).setBackgroundResource(R.drawable.router_roundrect_right_solid_green);
                }
        }
        // Runs after every click, including a tap on the already active button or on any other
        // view, so the list reloads even when the mode did not change.
        BlackWhiteActivity.refreshBlackWhiteList(activity);
    }
}
