/*
 * Title-bar back handler that closes the scene selection screen through its presenter and reports
 * the back event as consumed.
 */
package unnamed;

import com.aliyun.alink.page.common.listener.OnTitleBarListener;

class BackStackListener implements OnTitleBarListener {
    final SceneSelectPresenter owner;

    BackStackListener(SceneSelectPresenter p) {
        super();
        owner = p;
    }

    @Override
    public boolean onBackStack() {
        owner.finishActivity();
        return true;
    }
}
