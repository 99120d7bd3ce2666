/*
 * Passes the outcome of an unmark-favorite ALink request to the detail view. Success sends
 * unMarkFavoriteAppResult(true) and failure sends false, and the response body is never inspected.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.cookbook.presenters.CookbookDetailPresenter;

public class CookbookDetailUnmarkFavoriteListener implements ALinkBusiness.IListener {
    final CookbookDetailPresenter presenter;

    public CookbookDetailUnmarkFavoriteListener(CookbookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // Only the callback that fires decides the flag; the reply's content is not checked.
        CookbookDetailPresenter.getView(this.presenter).unMarkFavoriteAppResult(true);
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        CookbookDetailPresenter.getView(this.presenter).unMarkFavoriteAppResult(false);
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
