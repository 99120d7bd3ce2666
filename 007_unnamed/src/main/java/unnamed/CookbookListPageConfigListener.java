/*
 * Handles the HTTP response for the list page's configuration. The body is parsed into a
 * CookbookListPageConfigModel, which goes to the list view only when its enable flag is set.
 * Failures and a bad network are logged and otherwise ignored.
 */
package unnamed;

import com.aliyun.alink.page.cookbook.models.CookbookListPageConfigModel;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;
import com.aliyun.alink.utils.ALog;

class CookbookListPageConfigListener implements IConnectListener {
    final CookbookListPresenter presenter;

    CookbookListPageConfigListener(CookbookListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ARequest aRequest, AResponse aResponse) {
        String rsp = (String) aResponse.data;
        ALog.d("CookbookListPresenter", "loadPageConfig(),onsuccess, rsp="+rsp);
        CookbookListPageConfigModel model = CookbookListPageConfigModel.parse(rsp);
        // A config with enable unset is dropped silently, so the view receives no call at all for
        // it.
        if (model.enable) {
            this.presenter.listView.loadPageConfigResult(model);
        }
    }

    @Override
    public void onFailed(ARequest aRequest, String s) {
        ALog.d("CookbookListPresenter", "loadPageConfig(),onFailed()," + s);
    }

    @Override
    public void onBadNetwork(ARequest aRequest) {
        ALog.d("CookbookListPresenter", "loadPageConfig(),onBadNetwork()");
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
