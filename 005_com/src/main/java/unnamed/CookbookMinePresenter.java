/*
 * Loads and deletes the user's own cookbooks for the mine page, by type and page. type and pageNum
 * hold the current query, so loadDataWithType restarts at page 1 and loadDataNextPage moves
 * forward one page with the same type. One ALinkRequest is kept and shared by loading and
 * deleting, with its method and params overwritten on every call. Each call also replaces business
 * with a new ALinkBusiness whose listener receives this presenter.
 */
package unnamed;

import android.util.SparseArray;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.cookbook.iviews.ICookbookMineActivity;
import com.aliyun.alink.page.cookbook.models.CookbookMineItemModel;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CookbookMinePresenter {
    private String curModel = null;
    public ICookbookMineActivity mineView = null;
    /**
     * Created on first use and then reused, so each call rewrites both its method and its params
     * before sending.
     */
    private ALinkRequest request = null;
    private ALinkBusiness business = null;
    public int type = 1;
    public int pageNum = 1;
    public int retryCount = 0;
    // 类型 ==> 数据
    SparseArray<List<CookbookMineItemModel>> dataCache = new SparseArray<List<CookbookMineItemModel>>();

    public CookbookMinePresenter(ICookbookMineActivity v) {
        this.mineView = v;
    }

    public void setCurModel(String pk) {
        this.curModel = pk;
    }

    /**
     * 通过类型获取我的菜谱列表数据
     *
     * @param type 类型
     */
    public void loadDataWithType(final int type) {
        this.type = type;
        // Switching type always restarts at page 1. retryCount is left as it was.
        this.pageNum = 1;
        loadData();
    }

    public void loadDataNextPage() {
        this.pageNum++;
        // retryCount is cleared only when advancing a page, not when switching type.
        this.retryCount = 0;
        loadData();
    }

    public void loadData() {
        if (this.request == null) {
            this.request = new ALinkRequest();
        }
        this.request.setMethod("appstore/getUserApp");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("app_category", 1);
        params.put("type", this.type);
        params.put("model", curModel);
        params.put("page_num", this.pageNum);
        // The page size is fixed at 15 here.
        params.put("page_size", 15);
        request.setParams(params);

        this.business = new ALinkBusiness(new MineLoadListener(this));
        this.business.request(request);
    }

    /**
     * 删除菜谱
     */
    public void deleteCoobook(final CookbookMineItemModel item) {
        if (item == null || !(this.type == 1 || this.type == 3)) {// 仅类型1和3允许删除
            // A rejected delete is reported to the view at once, with a false result and a null
            // second argument. No request is sent.
            this.mineView.deleteCBResult(false, null);
            return;
        }

        if (this.request == null) {
            this.request = new ALinkRequest();
        }
        this.request.setMethod("appstore/deleteUserApp");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("app_category", 1);
        // The delete sends the current type, so it applies to the list that was loaded most
        // recently.
        params.put("type", this.type);
        params.put("app_id", item.app_id);
        this.request.setParams(params);

        // The listener keeps the deleted item, so its reply can refer to that exact entry.
        this.business = new ALinkBusiness(new MineDeleteListener(this, item));
        this.business.request(request);
    }
}
