/*
 * Starts an IM login when run and passes a HomeLoginCallback, which reaches back to this
 * runnable's activity to handle the outcome.
 */
package unnamed;

import com.aliyun.alink.page.soundbox.thomas.home.ThomasHomeActivity;

public class HomeLoginRunnable implements Runnable {

    final ThomasHomeActivity activity;

    public HomeLoginRunnable(ThomasHomeActivity thomasHomeActivity) {
        this.activity = thomasHomeActivity;
    }

    @Override
    public void run() {
        IMLoginManager.getInstance().login(new HomeLoginCallback(this));
    }
}
