/*
 * Routes the title bar's back action to the presenter's handleBack and always returns true.
 */
package unnamed;

import com.aliyun.alink.page.common.listener.OnTitleBarListener;

class TitleBackListener implements OnTitleBarListener{
    final SceneDetailPresenter controller;

    TitleBackListener(SceneDetailPresenter controller) {
        this.controller = controller;
    }

    @Override
    public boolean onBackStack() {
        controller.handleBack();
        return true;
    }
}
