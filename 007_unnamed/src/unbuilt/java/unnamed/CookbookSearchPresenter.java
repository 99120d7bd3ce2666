/*
 * Drives the search screen through chained ALinkBusiness requests. loadDefaultData fetches the
 * type 1 list with a SearchDefaultListener, whose success sends a type 2 request. That request's
 * listener calls loadSearchHistory, and SearchHistoryLoadListener then refreshes the view once.
 * searchAction and searchNextPage run type 3 keyword searches through loadSearchResults, with
 * SearchActionListener reporting each page. The listeners write defaultList, historyList, business
 * and retryCount back into this object.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.cookbook.iviews.ICookbookSearchActivity;
import com.aliyun.alink.page.cookbook.models.CookbookItemModel;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索界面 Presenter
 *
 */
public class CookbookSearchPresenter {
    ICookbookSearchActivity searchView;

    private String model = null;
    private ALinkRequest request = null;
    /**
     * Package-private so SearchDefaultListener can replace it with the business for its follow-up
     * request.
     */
    ALinkBusiness business = null;

    List<CookbookItemModel> defaultList = new ArrayList<CookbookItemModel>();
    List<CookbookItemModel> filterList = new ArrayList<CookbookItemModel>();
    List<String> historyList = new ArrayList<String>();

    private String keyword = null;
    /**
     * Shared by searchAction and searchNextPage; SearchActionListener reads it to choose between
     * first-page and next-page results and to resend the same page on retry.
     */
    int pageNum = 1;
    int retryCount = 0;

    public CookbookSearchPresenter(ICookbookSearchActivity searchView) {
        this.searchView = searchView;
    }

    public void setCurModel(String model) {
        this.model = model;
    }

    /**
     * 加载默认数据
     * 这时会取到默认列表和筛选列表
     */
    public void loadDefaultData() {
        // The request field is reused here and in loadSearchResults, with its method and params
        // reset before each send.
        if (request == null) {
            request = new ALinkRequest();
        }
        request.setMethod("appstore/searchApp");
        Map params = new HashMap();
        params.put("app_category", 1);
        // TextUtils.isEmpty treats null and an empty string alike, so with no model set
        // ignore_model=1 is sent in place of a model.
        if (TextUtils.isEmpty(model)) {
            params.put("ignore_model", 1);
        } else {
            params.put("model", model);
        }
        params.put("type", 1);
        // Only 4 items are requested here, while keyword searches request 15 per page.
        params.put("page_size", 4);
        params.put("page_num", 1);
        request.setParams(params);

        // The same params map goes to the listener, which changes only type to 2 and sends it
        // again as the second request.
        business = new ALinkBusiness(new SearchDefaultListener(this, params));
        business.request(request);
    }

    /**
     * 加载历史搜索记录
     */
    public void loadSearchHistory() {
        // This local request shadows the field, so this call leaves the shared request untouched.
        ALinkRequest request = new ALinkRequest("appstore/queryUserSearchHistory");
        Map params = new HashMap();
        params.put("app_category", 1);
        request.setParams(params);

        business = new ALinkBusiness(new SearchHistoryLoadListener(this));
        business.request(request);
    }

    /**
     * 删除历史搜索记录
     */
    public void deleteSearchHistory() {
        // History is cleared on screen before the request is sent, so the view neither waits for
        // nor depends on the reply.
        searchView.refreshDefaultList(true, defaultList, filterList, null);

        ALinkRequest request = new ALinkRequest("appstore/deleteUserSearchHistory");
        Map params = new HashMap();
        params.put("app_category", 1);
        request.setParams(params);

        business = new ALinkBusiness(new SearchHistoryDeleteListener(this));
        business.request(request);
    }

    /**
     * 搜索动作
     * 重置keyword,page_num
     */
    public void searchAction(String keyword) {
        this.keyword = keyword;
        // retryCount is not reset here, since only failures on later pages use it.
        pageNum = 1;

        loadSearchResults();
    }

    /**
     * 查询下一页
     */
    public void searchNextPage() {
        pageNum++;
        retryCount = 0;

        loadSearchResults();
    }

    /**
     * 加载查询数据
     */
    final void loadSearchResults() {
        if (request == null) {
            request = new ALinkRequest();
        }
        request.setMethod("appstore/searchApp");
        Map params = new HashMap();
        params.put("app_category", 1);
        if (TextUtils.isEmpty(model)) {
            params.put("ignore_model", 1);
        } else {
            params.put("model", model);
        }
        params.put("type", 3);
        params.put("page_num", pageNum);
        params.put("page_size", 15);
        // An empty or null keyword is left out, so the search runs on model and type alone.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        request.setParams(params);

        business = new ALinkBusiness(new SearchActionListener(this));
        business.request(request);
    }

    /**
     * 解析搜索返回的item
     */
    final List<CookbookItemModel> parseSearchItems(ALinkResponse response) {
        // Never returns null: on any parse exception the items parsed before it are kept, so a bad
        // third entry leaves the first two.
        ArrayList<CookbookItemModel> lists = new ArrayList<>();
        try {
            JSONObject resp = ALinkResponse.getJSONObject(response);
            JSONObject result = resp.getJSONObject("result");
            JSONObject data = result.getJSONObject("data");
            JSONArray array = data.getJSONArray("app_list");

            for (int i = 0; i < array.size(); i++) {
                JSONObject obj = array.getJSONObject(i);
                CookbookItemModel item = CookbookItemModel.parse(obj.toJSONString());
                lists.add(item);
            }
        } catch (Exception e) {
            ALog.d("CookbookSearchPresenter", "loadFilterCookbook(),succ, parse error");
        }

        return lists;
    }

    /**
     * 解析历史返回的item
     */
    final List<String> parseHistoryItems(ALinkResponse response) {
        ArrayList<String> lists = new ArrayList<>();
        try {
            JSONObject resp = ALinkResponse.getJSONObject(response);
            JSONObject result = resp.getJSONObject("result");
            JSONArray array = result.getJSONArray("data");

            for (int i = 0; i < array.size(); i++) {
                // Each entry must be a String; any other element throws ClassCastException, which
                // is caught below and leaves the earlier entries in place.
                lists.add((String) array.get(i));
            }
        } catch (Exception e) {
            ALog.d("CookbookSearchPresenter", "parseSearchHistoryItem(), parse error");
        }

        return lists;
    }
}
