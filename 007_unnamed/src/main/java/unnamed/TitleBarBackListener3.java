/*
 * Title bar back handler that runs the presenter's exitPage and returns false from onBackStack.
 */
package unnamed;

import com.aliyun.alink.page.common.listener.OnTitleBarListener;

class TitleBarBackListener3 implements OnTitleBarListener {
    final SecSettingPresenter page;

    TitleBarBackListener3(SecSettingPresenter secSettingPresenter) {
        this.page = secSettingPresenter;
    }

    @Override
    public boolean onBackStack() {
        page.exitPage();
        return false;
    }
}
