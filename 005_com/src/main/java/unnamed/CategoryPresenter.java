/*
 * Loads the list of product categories once and then serves it from memory. The first call to
 * loadDeviceCategoryData requests the list, fills categories with catKey and catName pairs and
 * refreshes the view. Later calls reuse that list while it is not empty. A failed request, a reply
 * without data or a parse error ends in view.loadDataFail and leaves the list empty, so the next
 * call requests it again.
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

public class CategoryPresenter {
    private final String logTag = "DeviceCategoryPresenter";
    private IDeviceCategoryFragment view;
    /**
     * Parsed categories. A non-empty list makes loadDeviceCategoryData skip the request.
     */
    private ArrayList<KeyValuePair> categories = new ArrayList<KeyValuePair>();

    public CategoryPresenter(IDeviceCategoryFragment v) {
        view = v;
    }

    public void loadDeviceCategoryData() {

        // Only emptiness is checked, so a reply with zero categories shows an empty list and the
        // next call fetches again.
        if (categories.size() > 0) {
            view.refreshCateList(categories);
        } else {
            MtopAlinkAppProductCategoryListRequest qfreq = new MtopAlinkAppProductCategoryListRequest();
            // isPublished and moduleFlg carry the string forms of AppConfig.debugEnabled and
            // AppConfig.mockMode.
            qfreq.setIsPublished(AppConfig.debugEnabled + "");
            qfreq.setModuleFlg(AppConfig.mockMode + "");
            MTopBusiness qfb = new MTopBusiness(new MTopBusiness.IListener() {
                @Override
                public void onSuccess(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
                    // An empty successful reply updates nothing, and the view is told the load failed.
                    if (mTopResponse == null || mTopResponse.data == null || mTopResponse.data.data == null) {
                        ALog.d(logTag, "loadDeviceCategoryData(), but rsp is empty");
                        view.loadDataFail();
                        return;
                    }

                    ALog.d(logTag, "loadDeviceCategoryData(),onSuccess,rsp=" + mTopResponse.data.toString());
                    try {
                        JSONArray jo = (JSONArray) mTopResponse.data.data;
                        // Cleared before parsing; a parse error part way through discards the rows
                        // parsed before it and reports a failure.
                        categories.clear();

                        for (int i = 0; i < jo.size(); i++) {
                            JSONObject jd = jo.getJSONObject(i);
                            KeyValuePair data = new KeyValuePair();
                            data.key = jd.getString("catKey");
                            data.value = jd.getString("catName");
                            categories.add(data);
                        }
                    } catch (Exception e) {
                        ALog.d(logTag, "loadDeviceCategoryData(),parse error");
                        categories.clear();
                        view.loadDataFail();
                        return;
                    }
                    view.refreshCateList(categories);
                }

                @Override
                public void onFailed(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
                    ALog.d(logTag, "loadDeviceCategoryData(),onFailed()," + (mTopResponse != null && mTopResponse.data != null ? mTopResponse.data.toString() : "empty rsp"));
                    view.loadDataFail();
                }

                @Override
                public boolean needUISafety() {
                    return true;
                }
            });
            qfb.request(qfreq, null);
        }
    }
}
