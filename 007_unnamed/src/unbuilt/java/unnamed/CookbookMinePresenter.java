/*
 * Drives the user's cookbook tab. loadDataWithType starts a type from page 1 and loadDataNextPage
 * moves one page on with fresh retries. Both go through loadData, which sends appstore/getUserApp
 * with a MineLoadListener that reports back to mineView. deleteCoobook sends
 * appstore/deleteUserApp with a MineDeleteListener. One ALinkRequest object serves every call,
 * with its method and params reset each time, while each request gets a new ALinkBusiness.
 */
package unnamed;

import android.util.SparseArray;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.page.cookbook.iviews.ICookbookMineActivity;
import com.aliyun.alink.page.cookbook.models.CookbookMineItemModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 菜谱页面-Mine tab界面 Presenter
 *
 */
public class CookbookMinePresenter {
    ICookbookMineActivity mineView;

    private String model = null;
    private ALinkRequest request = null;
    private ALinkBusiness business = null;

    /**
     * Package-private because the listeners read type and pageNum, and MineLoadListener increments
     * retryCount when it retries.
     */
    int type = 1;
    int pageNum = 1;
    int retryCount = 0;

    SparseArray<List<CookbookMineItemModel>> itemsByType = new SparseArray<>();

    public CookbookMinePresenter(ICookbookMineActivity mainView) {
        this.mineView = mainView;
    }

    public void setCurModel(String model) {
        this.model = model;
    }

    /**
     * 加载数据，重置page_num
     */
    public void loadDataWithType(int type) {
        // retryCount is not reset here, since only failures on later pages use it.
        this.type = type;
        pageNum = 1;
        loadData();
    }

    /**
     * 加载下一页
     */
    public void loadDataNextPage() {
        pageNum++;
        retryCount = 0;
        loadData();
    }

    /**
     * 加载查询数据
     */
    final void loadData() {
        if (request == null) {
            request = new ALinkRequest();
        }
        request.setMethod("appstore/getUserApp");
        Map params = new HashMap();
        params.put("app_category", 1);
        params.put("type", type);
        params.put("model", model);
        params.put("page_num", pageNum);
        // MineLoadListener treats exactly 15 returned items as a full page, so the two values must
        // stay equal.
        params.put("page_size", 15);
        request.setParams(params);

        business = new ALinkBusiness(new MineLoadListener(this));
        business.request(request);
    }

    /**
     * 删除菜谱
     */
    public void deleteCoobook(CookbookMineItemModel deleted) {
        // Only types 1 and 3 allow deletion; any other type, or a null item, reports failure at
        // once without sending a request.
        if (deleted != null && (type == 1 || type == 3)) {
            if (request == null) {
                request = new ALinkRequest();
            }
            request.setMethod("appstore/deleteUserApp");
            Map params = new HashMap();
            params.put("app_category", 1);
            params.put("type", type);
            params.put("app_id", deleted.app_id);
            request.setParams(params);

            business = new ALinkBusiness(new MineDeleteListener(this, deleted));
            business.request(request);
        } else {
            mineView.deleteCBResult(false, null);
        }
    }
}
