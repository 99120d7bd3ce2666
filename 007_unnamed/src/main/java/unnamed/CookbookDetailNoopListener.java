/*
 * Fills the ALink listener slot for requests whose result the detail presenter ignores. Both
 * callbacks are empty and the stored presenter is never read.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.cookbook.presenters.CookbookDetailPresenter;

public class CookbookDetailNoopListener implements ALinkBusiness.IListener {
    final CookbookDetailPresenter presenter;

    public CookbookDetailNoopListener(CookbookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {

    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {

    }

    @Override
    public boolean needUISafety() {
        // Returns false, as the model config ALink listener does, while the other detail listeners
        // return true.
        return false;
    }
}
