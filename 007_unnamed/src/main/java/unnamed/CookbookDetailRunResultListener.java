/*
 * Reports whether an ALink run request succeeded, calling the detail view's runResult with true or
 * false. The response itself is never read.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.cookbook.presenters.CookbookDetailPresenter;

public class CookbookDetailRunResultListener implements ALinkBusiness.IListener {
    final CookbookDetailPresenter presenter;

    public CookbookDetailRunResultListener(CookbookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        CookbookDetailPresenter.getView(this.presenter).runResult(true);
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // False is passed without looking at the response, so the view cannot tell a rejected run
        // from a failed call.
        CookbookDetailPresenter.getView(this.presenter).runResult(false);
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
