/*
 * When the title bar's back action fires, finishes the mode detail presenter's activity through
 * the static finishActivity and returns false.
 */
package unnamed;

import com.aliyun.alink.page.common.listener.OnTitleBarListener;
import com.aliyun.alink.page.security.presenters.SecModeDetailPresenter;

public class TitleBarBackListener implements OnTitleBarListener {
    final SecModeDetailPresenter presenter;

    public TitleBarBackListener(SecModeDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onBackStack() {
        SecModeDetailPresenter.finishActivity(this.presenter);
        return false;
    }
}
