/*
 * Title bar back handler that routes the back action through RenamePresenter.finishPage, so a
 * completed rename still returns its result, and then answers false.
 */
package unnamed;

import com.aliyun.alink.page.common.listener.OnTitleBarListener;

class TitleBarBackListener4 implements OnTitleBarListener {
    final RenamePresenter owner;

    TitleBarBackListener4(RenamePresenter renamePresenter) {
        this.owner = renamePresenter;
    }

    @Override
    public boolean onBackStack() {
        owner.finishPage();
        return false;
    }
}
