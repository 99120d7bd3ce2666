/*
 * Passes each leave-time value reported by SecHome to the presenter's updateBadge, unchanged.
 */
package unnamed;

import com.aliyun.alink.page.security.models.SecHome;

class ModeLeaveListener implements SecHome.OnModeLeaveListener {
    final SceneDetailPresenter presenter;

    ModeLeaveListener(SceneDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLeaveTime(int leaveTime) {
        this.presenter.updateBadge(leaveTime);
    }
}
