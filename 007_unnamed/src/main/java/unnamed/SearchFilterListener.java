/*
 * Second step of the default-data chain. It stores the recommended list on the presenter, reached
 * through the earlier listener, and then loads the search history. The history step makes the
 * single view refresh for all three lists.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;

class SearchFilterListener implements ALinkBusiness.IListener {
    final  SearchDefaultListener defaultListener;
    SearchFilterListener(SearchDefaultListener listener) {
        defaultListener = listener;
    }
    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        defaultListener.presenter.recommendList = defaultListener.presenter.parseCookbookItems(response);
        // 再取历史记录， 取完后再刷新"默认列表"
        defaultListener.presenter.loadSearchHistory();
    }

    /**
     * A failure here drops the default list already fetched, and the view receives false and
     * nulls.
     */
    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        // 刷新UI
        defaultListener.presenter.view.refreshDefaultList(false, null, null, null);
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
