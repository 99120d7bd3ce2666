/*
 * Drives the cookbook list page: the filter criteria, pages of filtered cookbooks, the model
 * config and the list-page config, each requested over the network with its reply handed to a
 * listener that receives this presenter. requestData fires three of these loads together, and
 * their replies may arrive in any order. loadFilterCookbook sends nothing until filterModel is
 * non-null, and this class never assigns that field. runnableOnly and pageNum persist between
 * calls, so loadNextPage repeats the last runnable choice and asks for the page after the last one
 * sent. When curModel is empty, requests carry ignore_model instead of a model and the model
 * config is skipped.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.cookbook.iviews.ICookbookListActivity;
import com.aliyun.alink.page.cookbook.models.CookbookFilterModel;
import com.aliyun.alink.page.cookbook.models.CookbookItemModel;
import com.aliyun.alink.page.cookbook.models.CookbookListPageConfigModel;
import com.aliyun.alink.page.cookbook.models.CookbookModelConfig;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CookbookListPresenter {
    private final String TAG = "CookbookListPresenter";
    public CookbookFilterModel filterModel = null;
    private String curModel = null;
    ICookbookListActivity listView = null;
    /**
     * Starts at 0, so the first loadNextPage asks for page 1. It changes only when a filter
     * request is actually sent.
     */
    private int pageNum = 0;
    public CookbookModelConfig modelConfig = null;
    public int retryCount = 0;
    private Context context = null;
    /**
     * Defaults to true, so requestData asks only for runnable cookbooks until a caller passes
     * false.
     */
    boolean runnableOnly = true;

    public CookbookListPresenter(ICookbookListActivity v) {
        this.listView = v;
    }

    public CookbookFilterModel getCookbookFilterModel() {
        return filterModel;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCurModel(String pk) {
        this.curModel = pk;
    }

    public void requestData() {
        loadFilter(runnableOnly);
        loadModelConfig();
        loadPageConfig();
    }

    /**
     * 加载过滤器数据
     */
    public void loadFilter(boolean runnableOnly) {
        this.runnableOnly = runnableOnly;
        ALinkRequest request = new ALinkRequest("appstore/getAppFilterCriteria");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("app_category", 1);
        // The request carries exactly one of ignore_model=1 or model, never both.
        if (TextUtils.isEmpty(curModel)) {
            params.put("ignore_model", 1);
        } else {
            params.put("model", curModel);
        }
        params.put("api_version", "1.1");
        // The boolean is sent as 1 or 0, not as true or false.
        if (runnableOnly) {
            params.put("query_runnable", 1);
        } else {
            params.put("query_runnable", 0);
        }
        request.setParams(params);

        ALinkBusiness business = new ALinkBusiness(new CookbookListFilterListener(this));

        business.request(request);
    }

    public void loadNextPage(Map<String, Object> filterParams) {
        // For example, after loadFilterCookbook(params, 3, ...) sends its request, this asks for
        // page 4. If that earlier call returned early, pageNum stays unchanged.
        loadFilterCookbook(filterParams, pageNum + 1, runnableOnly);
    }

    /**
     * 加载过滤后的菜谱
     *
     * @param filterParams 过滤器参数，null代表不过滤
     * @param pageNum      页码
     */
    public void loadFilterCookbook(Map<String, Object> filterParams, final int pageNum, boolean runnableOnly) {
        // A missing model config is requested, but this method does not wait for it, and the
        // filter request below proceeds regardless.
        if (this.modelConfig == null) {
            loadModelConfig();
        }

        this.runnableOnly = runnableOnly;
        // Without filter criteria, this call only re-requests the filter and returns. No page is
        // loaded and pageNum is unchanged, so the page must be requested again later.
        if (this.filterModel == null) {
            loadFilter(runnableOnly);
            return;
        } else {
            this.pageNum = pageNum;

            // A null filterParams is replaced with the default criteria from getFilterParams(null,
            // null, null).
            if (filterParams == null) {
                if (filterModel != null) {
                    filterParams = CookbookFilterModel.getFilterParams(null, null, null);
                }
            }

            ALinkRequest request = new ALinkRequest("appstore/filterApp");
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("app_category", 1);
            params.put("api_version", "1.1");
            if (TextUtils.isEmpty(curModel)) {
                params.put("ignore_model", 1);
            } else {
                params.put("model", curModel);
            }
            // filterParams is stored by reference. The query_runnable key added below therefore
            // ends up inside filter_criteria, and it is also written into a map supplied by the
            // caller.
            params.put("filter_criteria", filterParams);
            params.put("page_num", pageNum);
            // The page size is fixed at 20 on this page.
            params.put("page_size", 20);
            if (runnableOnly) {
                filterParams.put("query_runnable", 1);
            } else {
                filterParams.put("query_runnable", 0);
            }
            request.setParams(params);

            // The listener is given the page number requested, because the field may change again
            // before the reply arrives.
            ALinkBusiness business = new ALinkBusiness(new CookbookListFilterCookbookListener(this, pageNum));

            business.request(request);
        }
    }

    // 加载模型配置
    public void loadModelConfig() {
        // Behaves like the adjustment page's loader. An empty model produces no request and no
        // view callback.
        if (TextUtils.isEmpty(curModel)) {
            return;
        }

        if (modelConfig != null) {
            listView.loadModelConfigSucc(modelConfig);
        } else {
            ARequest request = new ARequest();
            request.data = CookbookUrls.getConfigUrl(curModel);

            ConfigFetcher2 fetcher = new ConfigFetcher2(context);
            fetcher.request(request, new CookbookListModelConfigListener(this));
        }
    }

    /**
     * This load does not depend on the model, so it is sent even when curModel is empty. Only
     * requestData triggers it.
     */
    private void loadPageConfig() {
        ARequest request = new ARequest();
        request.data = CookbookUrls.getListPageConfigUrl();

        ConfigFetcher2 fetcher = new ConfigFetcher2(context);
        fetcher.request(request, new CookbookListPageConfigListener(this));
    }

    // 从服务端获取模型配置
    void loadModelConfigFromServer() {
        // This fetches the same model config through the appstore API instead of the config URL,
        // keeping the same cache check and empty-model guard.
        if (TextUtils.isEmpty(curModel)) {
            return;
        }

        if (modelConfig != null) {
            listView.loadModelConfigSucc(modelConfig);
        } else {
            ALinkRequest request2 = new ALinkRequest("appstore/getAppModelConfig");
            Map<String, Object> params2 = new HashMap<String, Object>();
            params2.put("app_category", 1);
            params2.put("model", curModel);
            request2.setParams(params2);

            ALinkBusiness business2 = new ALinkBusiness(new CookbookListAppModelConfigListener(this));

            business2.request(request2);
        }
    }
}
