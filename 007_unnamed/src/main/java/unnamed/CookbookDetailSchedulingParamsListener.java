/*
 * Extracts an app's scheduling parameters from an ALink response and reports them to the detail
 * view. On success it reads type, start and end from result.data and calls
 * getAppSchedulingParamsResult with true. A parse error or a failed request reports false with all
 * three values set to 0.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.cookbook.presenters.CookbookDetailPresenter;
import com.aliyun.alink.utils.ALog;

public class CookbookDetailSchedulingParamsListener implements ALinkBusiness.IListener {
    final CookbookDetailPresenter presenter;

    public CookbookDetailSchedulingParamsListener(CookbookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        try {
            JSONObject rspJsonObj = ALinkResponse.getJSONObject(aLinkResponse);
            JSONObject dataJsonObj = rspJsonObj.getJSONObject("result").getJSONObject("data");
            // fastjson's getIntValue and getLongValue return 0 for absent keys, so only a missing
            // result or data object reaches the catch. For example, a data object without start
            // still reports true with start 0.
            int type = dataJsonObj.getIntValue("type");
            long start = dataJsonObj.getLongValue("start");
            long end = dataJsonObj.getLongValue("end");
            CookbookDetailPresenter.getView(this.presenter).getAppSchedulingParamsResult(true, type, start, end);
        } catch (Exception e) {
            ALog.d("CookbookDetailPresenter", "getAppSchedulingParams(),parse fail");
            CookbookDetailPresenter.getView(this.presenter).getAppSchedulingParamsResult(false, 0, 0, 0);
        }
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        CookbookDetailPresenter.getView(this.presenter).getAppSchedulingParamsResult(false, 0, 0, 0);
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
