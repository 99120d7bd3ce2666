/*
 * Handles taps on the four speed limit types: chat, page, game and video. Every tap first clears
 * all type icons, then sets the checked iconfont on the tapped type and records it as the selected
 * type. At most one icon ever shows as checked.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.router.device.detail.LimitSpeedActivity;

import unnamed.RouterRes.Id;
import unnamed.RouterRes.Ids;

public class SpeedTypeClickListener implements View.OnClickListener {

    /**
     * 外部class的实例
     */
    final LimitSpeedActivity activity;

    public SpeedTypeClickListener(LimitSpeedActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {
        // This runs before the id is checked, so a view matching no branch clears every icon yet
        // leaves the selected type as it was.
        LimitSpeedActivity.clearTypeIcons(activity);

        int id = v.getId();

        if (id == Ids.speedTypeChat) {
            RouterUtils.setIconfont(LimitSpeedActivity.getChatIcon(activity), Id.iconChecked);
            LimitSpeedActivity.setSelectedType(activity, LimitSpeedActivity.Type.chat);
        } else if (id == Ids.speedTypePage) {
            RouterUtils.setIconfont(LimitSpeedActivity.getPageIcon(activity), Id.iconChecked);
            LimitSpeedActivity.setSelectedType(activity, LimitSpeedActivity.Type.page);
        } else if (id == Ids.speedTypeGame) {
            RouterUtils.setIconfont(LimitSpeedActivity.getGameIcon(activity), Id.iconChecked);
            LimitSpeedActivity.setSelectedType(activity, LimitSpeedActivity.Type.game);
        } else if (id == Ids.speedTypeVideo) {
            RouterUtils.setIconfont(LimitSpeedActivity.getVideoIcon(activity), Id.iconChecked);
            LimitSpeedActivity.setSelectedType(activity, LimitSpeedActivity.Type.video);
        }
    }

}
