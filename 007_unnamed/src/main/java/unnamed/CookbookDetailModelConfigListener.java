/*
 * Handles the HTTP response for the detail page's model config. The raw body string is parsed into
 * a CookbookModelConfig and stored on the presenter. A result of null falls back to
 * loadConfigFromServer, and any other result goes to the view. Failed requests retry
 * loadConfigFromUrl under the same load counter that the ALink listener checks. A bad network goes
 * straight to the view's loadFail.
 */
package unnamed;

import com.aliyun.alink.page.cookbook.models.CookbookModelConfig;
import com.aliyun.alink.page.cookbook.presenters.CookbookDetailPresenter;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;
import com.aliyun.alink.utils.ALog;

/** Listen to the cloud config http data */
public class CookbookDetailModelConfigListener implements IConnectListener {
    final CookbookDetailPresenter presenter;

    public CookbookDetailModelConfigListener(CookbookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ARequest aRequest, AResponse aResponse) {
        String rsp = (String)aResponse.data;
        ALog.d("CookbookDetailPresenter", "loadModelConfig,onsuccess, rsp="+rsp);
        CookbookDetailPresenter.setModelConfig(presenter, CookbookModelConfig.parse(rsp));
        // This fallback does not read or raise the load counter, so the counter does not limit it.
        if(CookbookDetailPresenter.getModelConfig(this.presenter) == null) {
            CookbookDetailPresenter.loadConfigFromServer(presenter);
        }
        else {
            CookbookDetailPresenter.getView(presenter).loadModelConfigSucc(CookbookDetailPresenter.getModelConfig(this.presenter));
        }
    }

    @Override
    public void onFailed(ARequest aRequest, String s) {
        ALog.d("CookbookDetailPresenter", "loadModelConfig(),onFailed()," + s);
        // Retries only while the counter is 0 or 1. Any later failure is logged and nothing else
        // happens.
        if(CookbookDetailPresenter.getLoadCount(this.presenter) < 2) {
            CookbookDetailPresenter.incrementLoadCount(this.presenter);
            CookbookDetailPresenter.loadConfigFromUrl(presenter);
        }
    }

    @Override
    public void onBadNetwork(ARequest aRequest) {
        ALog.d("CookbookDetailPresenter", "loadModelConfig(),onBadNetwork()");
        CookbookDetailPresenter.getView(this.presenter).loadFail();
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
