/*
 * Reports the runApp request's outcome to the presenter's adjustView as one boolean, true on
 * success and false on failure, without reading the response content.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;

class RunAppListener implements ALinkBusiness.IListener {
   final CookbookAdjustPresenter presenter;

   RunAppListener(CookbookAdjustPresenter presenter) {
      this.presenter = presenter;
   }

   public void onFailed(ALinkRequest request, ALinkResponse response) {
      this.presenter.adjustView.runResult(false);
   }

   public void onSuccess(ALinkRequest request, ALinkResponse response) {
      this.presenter.adjustView.runResult(true);
   }

   public boolean needUISafety() {
      return true;
   }
}
