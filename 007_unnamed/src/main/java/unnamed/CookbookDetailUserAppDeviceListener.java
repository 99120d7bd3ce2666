/*
 * Looks up the user's device for an app in an ALink response and tells the detail view through
 * toCustomize whether it can proceed. On success it passes the first entry's uuid, model and name
 * with true. Parse problems and request failures pass false with three nulls.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.cookbook.presenters.CookbookDetailPresenter;
import com.aliyun.alink.utils.ALog;

public class CookbookDetailUserAppDeviceListener implements ALinkBusiness.IListener {
    final CookbookDetailPresenter presenter;

    public CookbookDetailUserAppDeviceListener(CookbookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        try {
            JSONObject rspJsonObj = ALinkResponse.getJSONObject(aLinkResponse);
            // Only index 0 is used. An empty data array throws here and is reported as failure,
            // and any further entries are ignored.
            JSONObject dataJsonObj = rspJsonObj.getJSONObject("result").getJSONArray("data").getJSONObject(0);
            String uuid = dataJsonObj.getString("uuid");
            String model = dataJsonObj.getString("model");
            String name = dataJsonObj.getString("name");
            // A field missing from the entry comes back as null from getString, yet the flag stays
            // true.
            CookbookDetailPresenter.getView(this.presenter).toCustomize(true, uuid, model, name);
        } catch (Exception e) {
            ALog.d("CookbookDetailPresenter", "getUserAppDevice(),parse fail");
            CookbookDetailPresenter.getView(this.presenter).toCustomize(false, null, null, null);
        }
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        CookbookDetailPresenter.getView(this.presenter).toCustomize(false, null, null, null);
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
