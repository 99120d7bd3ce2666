/*
 * Handles the reply to the filter-criteria request. It builds a CookbookFilterModel from
 * result.data, stores it on the presenter, shows it in the list view, then starts loading page 1
 * with no selected filter. An error at any step, or a failed request, calls loadFail.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.cookbook.models.CookbookFilterModel;
import com.aliyun.alink.utils.ALog;

class CookbookListFilterListener implements ALinkBusiness.IListener {
    final CookbookListPresenter presenter;

    CookbookListFilterListener(CookbookListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        try {
            JSONObject rspJsonObj = ALinkResponse.getJSONObject(aLinkResponse);
            JSONObject dataJsonObj = rspJsonObj.getJSONObject("result").getJSONObject("data");
            // filterModel must be stored before loadFilterCookbook runs, because that method loads
            // the filter again instead of searching while filterModel is null.
            presenter.filterModel = new CookbookFilterModel(dataJsonObj);
            presenter.listView.refreshFilterData(presenter.filterModel);
            presenter.loadFilterCookbook(null, 1, presenter.runnableOnly);
        } catch (Exception e) {
            ALog.d("CookbookListPresenter", "loadFilter ,get data error");
            presenter.listView.loadFail();
        }
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        presenter.listView.loadFail();
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
