/*
 * Handles one page of the user's cookbook list for CookbookMinePresenter. It parses result.data
 * into item models and stores them in the presenter's dataCache under the current type. It then
 * reports them to the mine view as a first page or a next page, depending on pageNum. Failed
 * requests for later pages are retried through the presenter's loadData.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.cookbook.models.CookbookMineItemModel;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;

class MineLoadListener implements ALinkBusiness.IListener {
    final CookbookMinePresenter presenter;

    MineLoadListener(CookbookMinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        ArrayList<CookbookMineItemModel> lists = new ArrayList<>();

        try {
            JSONObject resp = ALinkResponse.getJSONObject(response);
            JSONObject result = resp.getJSONObject("result");
            JSONArray arr = result.getJSONArray("data");
            for (int i = 0; i < arr.size(); ++i) {
                JSONObject obj = arr.getJSONObject(i);

                CookbookMineItemModel model = CookbookMineItemModel.parse(obj.toJSONString());
                lists.add(model);
            }
        } catch (Exception e) {
            // On parse error only the failure is reported; the cache and the view's
            // success result are left untouched.
            ALog.d("CookbookMinePresenter", "loadData(),succ, parse error");

            if (presenter.pageNum == 1) {
                presenter.mineView.loadDataWithTypeResult(false, null, false);
            } else {
                presenter.mineView.nextPageResult(false, null, false);
            }
            return;
        }

        // 更新数据
        presenter.dataCache.put(presenter.type, lists);

        // The cache entry for the type was just replaced with this page alone; after page 2, for
        // example, it holds only page 2's items.
        boolean hasMore = false;
        // 15 matches the page_size that loadData sends, so a full page means more may follow; a
        // last page of exactly 15 still reports hasMore.
        if (lists.size() == 15) {
            hasMore = true;
        }

        // 刷新UI
        if (presenter.pageNum == 1) {
            presenter.mineView.loadDataWithTypeResult(true, lists, hasMore);
        } else {
            presenter.mineView.nextPageResult(true, lists, hasMore);
        }
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        // 刷新UI
        if (presenter.pageNum == 1) {
            presenter.mineView.loadDataWithTypeResult(false, null, false);
        } else {
            // First-page failures are reported; next-page failures retry silently up to 3 times
            // and then report the failure.
            if (presenter.retryCount < 3) {
                // loadData resends the current pageNum, so the same page is requested again. Only
                // loadDataNextPage resets retryCount, so counts 0, 1 and 2 each retry and the
                // fourth failure is reported.
                presenter.retryCount++;
                presenter.loadData(); // retry
            } else {
                presenter.mineView.nextPageResult(false, null, false);
            }
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
