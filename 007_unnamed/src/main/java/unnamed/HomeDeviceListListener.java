/*
 * Handles the home device list response for the net list presenter. Only when result.code is 1000
 * is result.data parsed into the shared SecHome singleton, after which loadNetList builds the list
 * from it. Failures, other codes and exceptions all end silently, so loadNetList is not called.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.security.models.SecHome;
import com.aliyun.alink.page.security.presenters.SecNetListPresenter;

public class HomeDeviceListListener implements ALinkBusiness.IListener {

    final SecNetListPresenter presenter;


    public HomeDeviceListListener(SecNetListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        JSONObject home = ALinkResponse.getJSONObject(response);

        if (home != null) {
            // The try also catches a missing result object or code, which would throw on the
            // comparison below.
            try {
                if (1000 == home.getJSONObject("result").getInteger("code")) {

                    SecHome.getInstance().parseDeviceList(home.getJSONObject("result").getJSONArray("data"));
                    presenter.loadNetList();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {

    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
