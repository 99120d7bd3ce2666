/*
 * Sends search requests for cookbook entries to the app-store search method and turns the JSON
 * replies into lists for the view. loadDefaultData asks for a short first page (type 1, four
 * items), while searchAction and searchNextPage page through keyword results (type 3, fifteen
 * items). All three reuse one lazily created ALinkRequest, overwriting its method and params each
 * time. Every load replaces `business` with a new ALinkBusiness whose listener is given this
 * presenter. The two parse methods unpack a response into items or history keywords.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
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

public class CookbookSearchPresenter {

    /**
     * Page size for the default load only; keyword searches use REQ_PAGE_SIZE.
     */
    private static final int REQ_PAGE_SIZE_DEF = 4;
    private static final int REQ_PAGE_SIZE = 15;
    private static final int MAXIMUM_REQUEST_COUNT = 3;

    /**
     * When null or empty, requests send ignore_model=1 instead of a model parameter.
     */
    private String curModel = null;

    ICookbookSearchActivity view;

    /**
     * Shared by loadDefaultData and requestSearchPage, so the two overwrite each other's params;
     * the history methods build their own local requests instead.
     */
    private ALinkRequest request = null;
    /**
     * Holds only the most recent call's ALinkBusiness, because each load replaces it.
     */
    public ALinkBusiness business = null;

    public List<CookbookItemModel> defaultList = new ArrayList<CookbookItemModel>();
    List<CookbookItemModel> recommendList = new ArrayList<CookbookItemModel>();
    public List<String> historyList = new ArrayList<String>();

    private String keyword = null;
    /**
     * One-based page index: searchAction sets it to 1 and searchNextPage increments it before
     * sending.
     */
    public int pageNum = 1;
    /**
     * searchNextPage sets this back to 0 for each new page; searchAction leaves it unchanged.
     */
    public int retryCount = 0;

    public CookbookSearchPresenter(ICookbookSearchActivity view) {
        this.view = view;
    }

    public void setCurModel(String curModel) {
        this.curModel = curModel;
    }

    public void loadDefaultData() {
        if (request == null) {
            request = new ALinkRequest();
        }
        request.setMethod("appstore/searchApp");

        // Final because the same map is handed to SearchDefaultListener as well as set on the
        // request.
        final Map<String, Object> params = new HashMap<String, Object>();

        params.put("app_category", 1);

        if (TextUtils.isEmpty(curModel)) {
            params.put("ignore_model", 1);
        } else {
            params.put("model", curModel);
        }
        params.put("type", 1);
        params.put("page_size", REQ_PAGE_SIZE_DEF);
        params.put("page_num", 1);
        request.setParams(params);

        business = new ALinkBusiness(new SearchDefaultListener(this, params));
        business.request(request);
    }

    public void loadSearchHistory() {
        ALinkRequest request = new ALinkRequest("appstore/queryUserSearchHistory");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("app_category", 1);
        request.setParams(params);

        business = new ALinkBusiness(new SearchHistoryLoadListener(this));
        business.request(request);
    }

    public void deleteSearchHistory() {
        // The view is redrawn with a null history before the server call is sent. The listener
        // below only logs the outcome, so the page does not wait for the delete to finish.
        view.refreshDefaultList(true, defaultList, recommendList, null);

        ALinkRequest request = new ALinkRequest("appstore/deleteUserSearchHistory");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("app_category", 1);
        request.setParams(params);

        business = new ALinkBusiness(new ALinkBusiness.IListener() {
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
        });
        business.request(request);
    }

    /**
     * Starts a new query at page 1 and keeps the keyword, so later searchNextPage calls page
     * through the same query.
     */
    public void searchAction(String keyword) {
        this.keyword = keyword;
        pageNum = 1;
        requestSearchPage();
    }

    public void searchNextPage() {
        // The increment comes before the request, so the first call after searchAction asks for
        // page 2.
        pageNum++;
        retryCount = 0;
        requestSearchPage();
    }

    void requestSearchPage() {
        if (request == null) {
            request = new ALinkRequest();
        }
        request.setMethod("appstore/searchApp");

        Map<String, Object> params = new HashMap<String, Object>();

        params.put("app_category", 1);

        if (TextUtils.isEmpty(curModel)) {
            params.put("ignore_model", 1);
        } else {
            params.put("model", curModel);
        }
        params.put("type", 3);
        params.put("page_num", pageNum);
        params.put("page_size", REQ_PAGE_SIZE);
        // With an empty or null keyword the request is still sent as type 3, just without a
        // keyword parameter.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }

        request.setParams(params);

        business = new ALinkBusiness(new SearchActionListener(this));
        business.request(request);
    }

    /**
     * Reads result.data.app_list and parses each element into a CookbookItemModel. A missing level
     * or a bad element throws, and the exception is caught. The method then returns the items
     * added before the failure, possibly none, and never null.
     */
    List<CookbookItemModel> parseCookbookItems(ALinkResponse response) {
        List<CookbookItemModel> items = new ArrayList<CookbookItemModel>();
        try {
            JSONArray appList = ALinkResponse.getJSONObject(response).getJSONObject("result")
                    .getJSONObject("data").getJSONArray("app_list");

            for (int i = 0; i < appList.size(); ++i) {
                items.add(CookbookItemModel.parse(appList.getJSONObject(i).toJSONString()));
            }
        } catch (Exception e) {
            ALog.d("CookbookSearchPresenter", "loadFilterCookbook(),succ, parse error");
        }

        return items;
    }

    /**
     * Expects result.data to be an array of strings. A non-string element throws
     * ClassCastException, which is caught, so only the keywords before it are returned.
     */
    List<String> parseSearchHistory(ALinkResponse response) {
        List<String> keywords = new ArrayList<String>();
        try {
            JSONArray keywordArray = ALinkResponse.getJSONObject(response).getJSONObject("result")
                    .getJSONArray("data");
            for (int i = 0; i < keywordArray.size(); ++i) {
                String keyword = (String) keywordArray.get(i);
                keywords.add(keyword);
            }
        } catch (Exception e) {
            ALog.d("CookbookSearchPresenter", "parseSearchHistoryItem(), parse error");
        }
        return keywords;
    }
}
