/*
 * Last step of the default-data chain: it stores the parsed history and refreshes the view once
 * with the default, recommended and history lists together.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;

class SearchHistoryLoadListener implements ALinkBusiness.IListener{
final CookbookSearchPresenter presenter;
    SearchHistoryLoadListener(CookbookSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        presenter.historyList = presenter.parseSearchHistory(response);
        // 刷新UI
        presenter.view.refreshDefaultList(true, presenter.defaultList, presenter.recommendList, presenter.historyList);
    }

    /**
     * A failure reports false with every list null, even though the two earlier lists were
     * fetched.
     */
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
