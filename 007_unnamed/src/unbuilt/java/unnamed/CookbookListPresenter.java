/*
 * Drives the cookbook list screen by sending requests and letting listener classes feed the
 * results back. Filter criteria and filtered recipe pages travel over ALink, and model and page
 * configuration over HTTP. Criteria must exist before any page can be searched, so
 * loadFilterCookbook defers to loadFilter while filterModel is null, and the filter listener then
 * requests page 1. Package-private fields such as filterModel, modelConfig and retryCount are what
 * those listeners update.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.page.cookbook.iviews.ICookbookListActivity;
import com.aliyun.alink.page.cookbook.models.CookbookFilterModel;
import com.aliyun.alink.page.cookbook.models.CookbookModelConfig;
import com.aliyun.alink.sdk.net.anet.ARequest;

import java.util.HashMap;
import java.util.Map;

public class CookbookListPresenter {

    private final String tag = "CookbookListPresenter";
    ICookbookListActivity view;
    CookbookFilterModel filterModel = null;//筛选条件配置的数据
    private String curModel = null;
    /**
     * The last page number requested. It stays 0 until the first search, so loadNextPage asks for
     * currentPage + 1.
     */
    private int currentPage = 0;
    /**
     * The cached config. Once it is set, both model config loaders answer from it without a
     * request.
     */
    CookbookModelConfig modelConfig = null;
    private Context context;
    /**
     * Read and raised by the model config listeners, which retry only while it is below 2. Nothing
     * here resets it.
     */
    int retryCount = 0;
    /**
     * The last query_runnable choice, reused by loadNextPage so later pages keep the same setting.
     */
    boolean queryRunnable = true;

    public CookbookListPresenter(ICookbookListActivity view) {
        this.view = view;
    }

    public CookbookFilterModel getCookbookFilterModel() {
        return filterModel;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCurModel(String curModel) {
        this.curModel = curModel;
    }

    /**
     * The three requests run independently and their replies may arrive in any order. Call
     * setContext and setCurModel first, since the HTTP clients and the model parameters read those
     * fields.
     */
    public void requestData() {
        loadFilter(queryRunnable);
        loadModelConfig();
        loadListPageConfig();
    }

    /**
     * 加载菜谱的筛选条件配置数据
     */
    public void loadFilter(boolean queryRunnable) {
        this.queryRunnable = queryRunnable;
        ALinkRequest aLinkRequest = new ALinkRequest("appstore/getAppFilterCriteria");
        Map<String, Object> params = new HashMap<>();
        params.put("app_category", 1);
        // An unset curModel sends ignore_model=1 in place of a model parameter.
        if (TextUtils.isEmpty(curModel)) {
            params.put("ignore_model", 1);
        } else {
            params.put("model", curModel);
        }
        params.put("api_version", "1.1");
        if (queryRunnable) {
            params.put("query_runnable", 1);
        } else {
            params.put("query_runnable", 0);
        }
        aLinkRequest.setParams(params);
        new ALinkBusiness(new CookbookListFilterListener(this)).request(aLinkRequest);
    }

    /**
     * 加载下一页
     */
    public void loadNextPage(Map<String, Object> filterParams) {
        // For example, after page 1 has loaded currentPage is 1, so this requests page 2 with the
        // caller's filter and the stored queryRunnable.
        loadFilterCookbook(filterParams, currentPage + 1, queryRunnable);
    }

    /**
     * 加载菜谱数据,根据筛选的条件
     */
    public void loadFilterCookbook(Map<String, Object> selectedFilter, int currentPage, boolean queryRunnable) {
        // Starts a config load on the side when none is cached; the search below does not wait for
        // it.
        if (modelConfig == null) {
            loadModelConfig();
        }
        this.queryRunnable = queryRunnable;
        // Without criteria, the search is replaced by a criteria load and the given filter and
        // page are dropped. The filter listener later asks for page 1 with no filter.
        if (filterModel == null) {
            loadFilter(queryRunnable);
            return;
        }

        this.currentPage = currentPage;
        if (selectedFilter == null) {
            //no selected filter
            if (filterModel != null) {
                selectedFilter = CookbookFilterModel.getFilterParams(null, null, null);
            }
        }
        ALinkRequest aLinkRequest = new ALinkRequest("appstore/filterApp");
        Map<String, Object> params = new HashMap<>();
        params.put("app_category", 1);
        params.put("api_version", "1.1");
        if (TextUtils.isEmpty(curModel)) {
            params.put("ignore_model", 1);
        } else {
            params.put("model", curModel);
        }
        // The map is stored by reference, so the query_runnable entry added below ends up inside
        // filter_criteria rather than at the top level of params.
        params.put("filter_criteria", selectedFilter);
        params.put("page_num", currentPage);
        params.put("page_size", 20);
        if (queryRunnable) {
            selectedFilter.put("query_runnable", 1);
        } else {
            selectedFilter.put("query_runnable", 0);
        }
        aLinkRequest.setParams(params);
        new ALinkBusiness(new CookbookListFilterCookbookListener(this, currentPage)).request(aLinkRequest);
    }

    /**
     * 请求配置参数,是从云端以ARequest形式请求
     */
    final void loadModelConfig() {
        if (TextUtils.isEmpty(curModel)) {
            return;
        }

        if (modelConfig != null) {
            view.loadModelConfigSucc(modelConfig);
            return;
        }
        ARequest request = new ARequest();
        String str = DetailUrlProvider.getConfigUrl(curModel);
        request.data = str;
        HttpRequestClient client = new HttpRequestClient(context);
        client.request(request, new CookbookListModelConfigListener(this));
    }

    /**
     * 加载CookbookListActivity界面的信息
     */
    private void loadListPageConfig() {
        ARequest listPageConfigReq = new ARequest();
        listPageConfigReq.data = DetailUrlProvider.getListPageConfigUrl();
        HttpRequestClient listPageConfigClient = new HttpRequestClient(context);
        listPageConfigClient.request(listPageConfigReq, new CookbookListPageConfigListener(this));
    }

    /**
     * 以ALinkRequest的形式请求modelConfig
     */
    final void loadModelConfigByALink() {
        if (TextUtils.isEmpty(curModel)) {
            return;
        }
        if (modelConfig != null) {
            view.loadModelConfigSucc(modelConfig);
            return;
        }
        ALinkRequest aLinkRequest = new ALinkRequest("appstore/getAppModelConfig");
        Map<String, Object> params = new HashMap<>();
        params.put("app_category", 1);
        params.put("model", curModel);
        aLinkRequest.setParams(params);
        new ALinkBusiness(new CookbookListAppModelConfigListener(this)).request(aLinkRequest);
    }

}
