/*
 * Receives the result of the adjustable-attribute request that
 * CookbookAdjustPresenter.getAppAdjustableAttribute sends, and passes it to the presenter's
 * adjustView. On success the response is parsed into a list of CookbookDetailAdjustAttr.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.cookbook.models.CookbookDetailAdjustAttr;

import java.util.List;

class AdjustableAttributeListener implements ALinkBusiness.IListener {
   final CookbookAdjustPresenter presenter;

   AdjustableAttributeListener(CookbookAdjustPresenter presenter) {
      this.presenter = presenter;
   }

   public void onFailed(ALinkRequest request, ALinkResponse response) {
      // Failure reaches the view as a null list, not an empty one, so the two outcomes stay
      // distinguishable.
      this.presenter.adjustView.getAppAdjustableAttributeResult(null);
   }

   public void onSuccess(ALinkRequest request, ALinkResponse response) {
      List<CookbookDetailAdjustAttr> attrs = CookbookDetailAdjustAttr.parse(response);
      this.presenter.adjustView.getAppAdjustableAttributeResult(attrs);
   }

   public boolean needUISafety() {
      return true;
   }
}
