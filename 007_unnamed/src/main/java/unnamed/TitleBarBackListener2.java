/*
 * Sends the title bar's back action to the controller's closePage, which may set RESULT_OK and
 * then finishes the activity. It always returns true.
 */
package unnamed;

import com.aliyun.alink.page.common.listener.OnTitleBarListener;

class TitleBarBackListener2 implements OnTitleBarListener {
    final SceneTimeController controller;

    TitleBarBackListener2(SceneTimeController controller1) {
        controller = controller1;
    }

    @Override
    public boolean onBackStack() {
        controller.closePage();
        return true;
    }
}
