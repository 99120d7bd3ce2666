/*
 * Handles the plain network request for the model configuration and stores the parsed result on
 * the shared presenter. A bad network reports null attributes to the view. A failure retries
 * through the presenter while retryCount is below 2. A success that parses to null switches to
 * loadModelConfigFromServer instead of notifying the view.
 */
package unnamed;

import com.aliyun.alink.page.cookbook.models.CookbookModelConfig;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;
import com.aliyun.alink.utils.ALog;

class ModelConfigConnectListener implements IConnectListener {
   final CookbookAdjustPresenter presenter;

   ModelConfigConnectListener(CookbookAdjustPresenter presenter) {
      this.presenter = presenter;
   }

   public void onBadNetwork(ARequest request) {
      ALog.d("CookbookAdjustPresenter", "loadModelConfig()" + ",onBadNetwork()");
      this.presenter.adjustView.getAppAdjustableAttributeResult(null);
   }

   public void onFailed(ARequest request, String error) {
      ALog.d("CookbookAdjustPresenter", "loadModelConfig()" + ",onFailed()," + error);
      // retryCount is also raised by ModelConfigListener, so both paths use one budget. Starting
      // from 0: the first failure makes it 1 and retries, the second makes it 2 and retries, and
      // the third stops.
      if(this.presenter.retryCount < 2) {
         ++this.presenter.retryCount;
         this.presenter.loadModelConfig();
      }

   }

   public void onSuccess(ARequest request, AResponse response) {
      String data = (String)response.data;
      ALog.d("CookbookAdjustPresenter", "loadModelConfig,onsuccess, rsp=" + data);
      this.presenter.modelConfig = CookbookModelConfig.parse(data);
      if(this.presenter.modelConfig == null) {
         // An unparsable body falls back to the server request rather than reporting failure.
         this.presenter.loadModelConfigFromServer();
      } else {
         this.presenter.adjustView.loadModelConfigSucc(this.presenter.modelConfig);
      }
   }

   public boolean needUISafety() {
      return true;
   }
}
