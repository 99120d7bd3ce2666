/*
 * Loads the list of device categories and hands it to the view, keeping the parsed list in memory
 * so later loads reuse it without a new request. The first load sends a product-category request
 * built from two flags in AddDeviceConfig. Its success callback turns each JSON entry into a
 * CategoryItem holding catKey and catName. An empty response, a parse error or a failed request
 * each end in loadDataFail.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.adddevice.iviews.IDeviceCategoryFragment;
import com.aliyun.alink.page.adddevice.mtop.MtopAlinkAppProductCategoryListRequest;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;

public class DeviceCategoryPresenter {
    private final String logTag = "DeviceCategoryPresenter";
    private IDeviceCategoryFragment view;
    /**
     * In-memory cache, filled only by a successful parse; while it holds rows,
     * loadDeviceCategoryData answers from it. A server array with zero entries leaves it empty, so
     * the next load asks the server again.
     */
    private ArrayList<CategoryItem> categories = new ArrayList<>();

    public DeviceCategoryPresenter(IDeviceCategoryFragment view) {
        this.view = view;
    }

    public void loadDeviceCategoryData() {
        if (categories.size() > 0) {
            view.refreshCateList(categories);
        } else {
            MtopAlinkAppProductCategoryListRequest request = new MtopAlinkAppProductCategoryListRequest();
            request.setIsPublished(String.valueOf(AddDeviceConfig.isPublished));
            request.setModuleFlg(String.valueOf(AddDeviceConfig.moduleFlag));
            new MTopBusiness(new MTopBusiness.IListener() {
                @Override
                public void onSuccess(IMTopRequest request, MTopResponse response) {
                    if (response != null && response.data != null && response.data.data != null) {
                        ALog.d(logTag, "loadDeviceCategoryData(),onSuccess,rsp=" + response.data.toString());
                        try {
                            // If data is not a JSONArray, this cast throws ClassCastException, and
                            // the catch below reports it through loadDataFail.
                            JSONArray array = (JSONArray) response.data.data;
                            // The list is cleared only after the response passed the null checks;
                            // a parse error part way through discards the rows parsed before it.
                            categories.clear();
                            for (int i = 0; i < array.size(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                CategoryItem item = new CategoryItem();
                                // fastjson's getString returns null for an absent key, so an entry
                                // without catKey or catName still becomes an item, with null
                                // fields.
                                item.key = obj.getString("catKey");
                                item.name = obj.getString("catName");
                                categories.add(item);
                            }
                        } catch (Exception e) {
                            ALog.d(logTag, "loadDeviceCategoryData(),parse error");
                            categories.clear();
                            view.loadDataFail();
                            return;
                        }
                        // The view receives the cached list object itself, so a later successful
                        // load clears and refills the same instance the view holds.
                        view.refreshCateList(categories);
                    } else {
                        ALog.d(logTag, "loadDeviceCategoryData(), but rsp is empty");
                        view.loadDataFail();
                    }
                }

                @Override
                public void onFailed(IMTopRequest request, MTopResponse response) {
                    ALog.d(logTag, "loadDeviceCategoryData(),onFailed()," + (response != null && response.data != null ? response.data.toString() : "empty rsp"));
                    // A success with empty data or a parse error also tells the view about an
                    // error.
                    view.loadDataFail();
                }

                @Override
                public boolean needUISafety() {
                    return true;
                }
            }).request(request, null);
        }
    }
}
