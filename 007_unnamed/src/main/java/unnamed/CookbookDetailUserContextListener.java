/*
 * Checks the legal_disclaimer value in an ALink user-context response and tells the detail view
 * whether it equals 0. Each callback makes exactly one getUserContextResult call. It passes true
 * only on the 0 path and false for any other value, a parse error or a failed request.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.cookbook.presenters.CookbookDetailPresenter;
import com.aliyun.alink.utils.ALog;

public class CookbookDetailUserContextListener implements ALinkBusiness.IListener {
    final CookbookDetailPresenter presenter;

    public CookbookDetailUserContextListener(CookbookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        try {
            JSONObject rspJsonObj = ALinkResponse.getJSONObject(aLinkResponse);
            int ret = rspJsonObj.getJSONObject("result").getJSONObject("data").getIntValue("legal_disclaimer");
            // For example, legal_disclaimer 1 skips this branch and falls through to false. A
            // missing key reads as 0 through getIntValue and so reports true.
            if (ret == 0) {
                CookbookDetailPresenter.getView(this.presenter).getUserContextResult(true);
                return;
            }
        } catch (Exception e) {
            ALog.d("CookbookDetailPresenter", "getUserContext(),parse fail");
        }

        CookbookDetailPresenter.getView(this.presenter).getUserContextResult(false);
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        CookbookDetailPresenter.getView(this.presenter).getUserContextResult(false);
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
