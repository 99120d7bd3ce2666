/*
 * Handles the HTTP response for the list page's model config. The body is parsed into a
 * CookbookModelConfig and cached on the presenter. A null result falls back to
 * loadModelConfigFromServer, and any other result goes to the list view. Failures retry
 * loadModelConfig while retryCount is below 2, and a bad network reports loadFail without
 * retrying.
 */
package unnamed;

import com.aliyun.alink.page.cookbook.models.CookbookModelConfig;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;
import com.aliyun.alink.utils.ALog;

class CookbookListModelConfigListener implements IConnectListener {
    final CookbookListPresenter presenter;

    CookbookListModelConfigListener(CookbookListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ARequest aRequest, AResponse aResponse) {
        String rsp = (String)aResponse.data;
        ALog.d("CookbookListPresenter", "loadModelConfig,onsuccess, rsp="+rsp);
        this.presenter.modelConfig = CookbookModelConfig.parse(rsp);
        // This fallback does not count against retryCount.
        if(this.presenter.modelConfig == null) {
            this.presenter.loadModelConfigFromServer();
        }
        else {
            this.presenter.listView.loadModelConfigSucc(this.presenter.modelConfig);
        }
    }

    @Override
    public void onFailed(ARequest aRequest, String s) {
        ALog.d("CookbookListPresenter", "loadModelConfig(),onFailed()," + s);
        if(this.presenter.retryCount < 2) {
            ++this.presenter.retryCount;
            // The retry goes back through loadModelConfig, so it repeats the presenter's checks on
            // curModel and the cached config.
            this.presenter.loadModelConfig();
        }
    }

    @Override
    public void onBadNetwork(ARequest aRequest) {
        ALog.d("CookbookListPresenter", "loadModelConfig(),onBadNetwork()");
        this.presenter.listView.loadFail();
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
