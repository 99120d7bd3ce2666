/*
 * Handles the detail request of CookbookDetailPresenter. A failure makes the presenter's view show
 * loadFail. A success parses the detail, stores its model as the target key, refreshes the UI and
 * then starts further loads, all through static helpers on the presenter.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.cookbook.models.CookbookDetailModel;
import com.aliyun.alink.page.cookbook.presenters.CookbookDetailPresenter;

public class CookbookDetailListener implements ALinkBusiness.IListener {
   final CookbookDetailPresenter presenter;

   public CookbookDetailListener(CookbookDetailPresenter presenter) {
      this.presenter = presenter;
   }

   public void onFailed(ALinkRequest request, ALinkResponse response) {
      CookbookDetailPresenter.getView(this.presenter).loadFail();
   }

   public void onSuccess(ALinkRequest request, ALinkResponse response) {
      CookbookDetailModel detail = CookbookDetailPresenter.parseDetail(this.presenter, response);
      // detail is dereferenced without a check, so parseDetail has to return an object for a
      // successful response.
      CookbookDetailPresenter.setTargetKey(this.presenter, detail.model);
      CookbookDetailPresenter.getView(this.presenter).refreshUI(detail);
      // After the UI shows the detail, three loads start in this order: comments, config from a
      // URL, then operation config built from the same detail.
      CookbookDetailPresenter.loadCommentData(this.presenter);
      CookbookDetailPresenter.loadConfigFromUrl(this.presenter);
      CookbookDetailPresenter.loadOperationConfig2(this.presenter, detail);
   }

   public boolean needUISafety() {
      return true;
   }
}
