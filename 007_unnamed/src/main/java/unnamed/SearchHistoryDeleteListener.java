/*
 * Handles the reply to a delete-history request and only logs it. The presenter refreshed the view
 * without history before sending, so neither success nor failure changes the UI or historyList.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.utils.ALog;

class SearchHistoryDeleteListener implements ALinkBusiness.IListener {
    final CookbookSearchPresenter presenter;
    SearchHistoryDeleteListener(CookbookSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        ALog.d("CookbookSearchPresenter", "deleteSearchHistory,onSucc");
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        ALog.d("CookbookSearchPresenter", "deleteSearchHistory,onFail");
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
