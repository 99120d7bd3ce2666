/*
 * Handles a page of keyword search results for CookbookSearchPresenter. It parses the items, reads
 * the runnable total and resets the retry counter. It then reports to the search view as a first
 * page with the total, or as a next page. Failed requests for later pages are retried.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.cookbook.models.CookbookItemModel;
import com.aliyun.alink.utils.ALog;

import java.util.List;

class SearchActionListener implements ALinkBusiness.IListener {
    final  CookbookSearchPresenter presenter;

    SearchActionListener(CookbookSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        // 查询结果
        List<CookbookItemModel> lists = presenter.parseCookbookItems(response);
        // 结果项目总数
        int total = 0;

        try {
            // If the path or the field is missing, total stays 0 and the items are still reported.
            total = ALinkResponse.getJSONObject(response).getJSONObject("result").getJSONObject("data").getIntValue("total_runnable_size");
        } catch (Exception e) {
            ALog.d("CookbookSearchPresenter", "get total_runnable_size error");
        }

        // Reset on every success, so the next failing page again gets three retries.
        presenter.retryCount = 0;

        // 刷新UI
        if (presenter.pageNum == 1) {
            presenter.view.searchActionResult(true, lists, total);
        } else {
            presenter.view.searchNextPageResult(true, lists);
        }
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        // 刷新UI
        if (presenter.pageNum == 1) {
            presenter.view.searchActionResult(false, null, 0);
        } else {
            // Next-page failures retry up to 3 times and then report the failure to the view.
            if (presenter.retryCount < 3) {
                // Example: counts 0, 1 and 2 each resend the same pageNum; the fourth failure, at
                // count 3, resets the counter and reports to the view.
                presenter.retryCount++;
                presenter.requestSearchPage(); // retry
            } else {
                presenter.retryCount = 0;
                presenter.view.searchNextPageResult(false, null);
            }
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
