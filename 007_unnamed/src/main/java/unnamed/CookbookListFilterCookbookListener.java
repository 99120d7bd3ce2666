/*
 * Turns an ALink filter-search reply into CookbookItemModel objects for the cookbook list. Each
 * element of result.data is serialised back to a string and parsed on its own. The page number
 * fixed at construction decides whether the list view replaces its content or appends a page. Any
 * parse error or request failure calls loadFail.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.cookbook.models.CookbookItemModel;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;

class CookbookListFilterCookbookListener implements ALinkBusiness.IListener {
    final CookbookListPresenter presenter;
    /**
     * The page this request was made for. It is kept here because the presenter's currentPage can
     * change before the reply arrives.
     */
    final int page;

    CookbookListFilterCookbookListener(CookbookListPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        try {
            JSONObject rspJsonObj = ALinkResponse.getJSONObject(aLinkResponse);
            JSONArray arr = rspJsonObj.getJSONObject("result").getJSONArray("data");
            ArrayList<CookbookItemModel> list = new ArrayList<>();
            for (int i = 0; i < arr.size(); ++i) {
                JSONObject itemObj = arr.getJSONObject(i);
                list.add(CookbookItemModel.parse(itemObj.toJSONString()));
            }
            // Page 1 replaces the list, as on the first load after the filter arrives. Page 2 and
            // higher are appended.
            if (page == 1) {
                presenter.listView.refreshList(list);
            } else {
                presenter.listView.addNextPageData(list);
            }
        } catch (Exception e) {
            // A single bad item drops the whole page; no partial list reaches the view.
            ALog.d("CookbookListPresenter", "loadFilterCookbook(),succ, parse error");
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
