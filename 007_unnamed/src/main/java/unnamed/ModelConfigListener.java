/*
 * Handles the server request for the model configuration. On success it parses the response JSON
 * into the presenter's modelConfig and passes that to the view. On failure it calls
 * loadModelConfigFromServer again while the shared retryCount is below 2.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.cookbook.models.CookbookModelConfig;

class ModelConfigListener implements ALinkBusiness.IListener {
   final CookbookAdjustPresenter presenter;

   ModelConfigListener(CookbookAdjustPresenter presenter) {
      this.presenter = presenter;
   }

   public void onFailed(ALinkRequest request, ALinkResponse response) {
      // Once the retry budget is used up, a failure sends nothing to the view.
      if(this.presenter.retryCount < 2) {
         ++this.presenter.retryCount;
         this.presenter.loadModelConfigFromServer();
      }

   }

   public void onSuccess(ALinkRequest request, ALinkResponse response) {
      this.presenter.modelConfig = CookbookModelConfig.parseWithAlinLResponse(ALinkResponse.getJSONString(response));
      this.presenter.adjustView.loadModelConfigSucc(this.presenter.modelConfig);
   }

   public boolean needUISafety() {
      return false;
   }
}
