/*
 * Handles the ALink reply for the list page's model config. It parses the reply, caches it in the
 * presenter's modelConfig field and passes it to the list view. A failed request calls
 * loadModelConfigFromServer again while the presenter's retryCount is below 2.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.cookbook.models.CookbookModelConfig;

class CookbookListAppModelConfigListener implements ALinkBusiness.IListener {
    final CookbookListPresenter presenter;

    CookbookListAppModelConfigListener(CookbookListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        String rsp = ALinkResponse.getJSONString(aLinkResponse);
        this.presenter.modelConfig = CookbookModelConfig.parseWithAlinLResponse(rsp);
        this.presenter.listView.loadModelConfigSucc(this.presenter.modelConfig);
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // retryCount is the same field CookbookListModelConfigListener checks, so failures on
        // either path use up the same two retries.
        if(this.presenter.retryCount < 2) {
            ++this.presenter.retryCount;
            this.presenter.loadModelConfigFromServer();
        }
    }

    @Override
    public boolean needUISafety() {
        return false;
    }
}
