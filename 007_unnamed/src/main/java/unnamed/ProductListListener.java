/*
 * Handles the product list response. The loading dialog is closed first. Then, on result code
 * 1000, the data array goes to SecHome.parseProductList and message 203 is posted to the
 * presenter's handler.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.security.models.SecHome;

class ProductListListener implements ALinkBusiness.IListener {
    final SceneDetailPresenter presenter;

    ProductListListener(SceneDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        if (this.presenter.loadingDialog != null) {
            this.presenter.loadingDialog.dismiss();
        }
        JSONObject body = ALinkResponse.getJSONObject(aLinkResponse);
        if (body != null) {
            try {
                // A null body, another code or a parse exception ends silently: no message is
                // posted and no error is reported.
                if (1000 == body.getJSONObject("result").getInteger("code").intValue()) {
                    SecHome.getInstance().parseProductList(body.getJSONObject("result").getJSONArray("data"));
                    if (this.presenter.handler != null) {
                        this.presenter.handler.sendEmptyMessage(203);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // A failed call goes through dismissLoading rather than closing loadingDialog directly.
        this.presenter.dismissLoading();
    }

    public boolean needUISafety() {
        return true;
    }
}
