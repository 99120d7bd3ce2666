/*
 * Handles the ALink reply that carries the detail page's model config. On success it parses the
 * JSON string into a CookbookModelConfig, stores it on the presenter and hands the stored value to
 * the view. On failure it asks the presenter to load from the server again, limited by the
 * presenter's load counter.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.cookbook.models.CookbookModelConfig;
import com.aliyun.alink.page.cookbook.presenters.CookbookDetailPresenter;

public class CookbookDetailModelConfigALinkListener implements ALinkBusiness.IListener {
    final CookbookDetailPresenter presenter;

    public CookbookDetailModelConfigALinkListener(CookbookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        CookbookDetailPresenter.setModelConfig(presenter, CookbookModelConfig.parseWithAlinLResponse(ALinkResponse.getJSONString(aLinkResponse)));
        // The view gets the config read back through getModelConfig, so it receives exactly what
        // parsing produced.
        CookbookDetailPresenter.getView(this.presenter).loadModelConfigSucc(CookbookDetailPresenter.getModelConfig(this.presenter));
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // The counter values 0 and 1 each trigger a retry, so at most two retries happen. After
        // that, failures are dropped and the view is not told.
        if(CookbookDetailPresenter.getLoadCount(this.presenter) < 2) {
            CookbookDetailPresenter.incrementLoadCount(this.presenter);
            CookbookDetailPresenter.loadConfigFromServer(presenter);
        }
    }

    @Override
    public boolean needUISafety() {
        return false;
    }
}
