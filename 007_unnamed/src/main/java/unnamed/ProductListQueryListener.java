/*
 * Handles the product list response for the scene detail presenter. On success the loading dialog
 * is dismissed. When result.code is 1000, the data is then parsed into the SecHome singleton and
 * message 201 is sent to the presenter's handler. A failed request calls onFail instead.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.security.models.SecHome;
import com.aliyun.alink.page.security.presenters.SecSceneDetailPresenter;

public class ProductListQueryListener implements ALinkBusiness.IListener {

    final SecSceneDetailPresenter presenter;

    public ProductListQueryListener(SecSceneDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        // Dismissing before any parsing means the dialog closes even when the code is not 1000 or
        // parsing throws; onFailed does not dismiss it here.
        if (presenter.mLoadingDialog != null) {
            presenter.mLoadingDialog.dismiss();
        }
        JSONObject home = ALinkResponse.getJSONObject(response);
        if (home != null) {
            try {
                if (1000 == home.getJSONObject("result").getInteger("code")) {
                    SecHome.getInstance().parseProductList(home.getJSONObject("result").getJSONArray("data"));
                    if (presenter.mHandler != null) {
                        presenter.mHandler.sendEmptyMessage(201);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        presenter.onFail();
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
