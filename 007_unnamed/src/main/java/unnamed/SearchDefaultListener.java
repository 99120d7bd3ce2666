/*
 * First step of loading the search page's default data. It stores the default list, then reuses
 * the same request with type set to 2. That request is sent with a SearchFilterListener, which
 * continues the chain.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;

import java.util.Map;

class SearchDefaultListener implements ALinkBusiness.IListener {
    final  CookbookSearchPresenter presenter;final  Map params;
    SearchDefaultListener(CookbookSearchPresenter presenter, Map params) {
        this.presenter = presenter;
        this.params = params;
    }
    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        // 依次取"默认列表"、"筛选列表"
        presenter.defaultList = presenter.parseCookbookItems(response);

        // params is the map loadDefaultData built, so model or ignore_model, page_size and
        // page_num carry over and only type changes.
        params.put("type", 2);
        request.setParams(params);
        presenter.business = new ALinkBusiness(new SearchFilterListener(this));
        presenter.business.request(request);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        // 刷新UI
        presenter.view.refreshDefaultList(false, null, null, null);
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
