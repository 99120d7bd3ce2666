/*
 * Sends the cookbook adjustment page's requests: the adjustable attributes for the current model,
 * a run of a cookbook with chosen attribute values and an optional schedule, and the scheduling
 * parameters for a set of values. Each request goes out through an ALinkBusiness or a
 * ConfigFetcher2, and its reply is passed to a listener built with this presenter, so no method
 * returns a result. Call setCurModel first, because both model-config loads do nothing while
 * curModel is empty. Call setContext before loadModelConfig, which hands the context to the
 * fetcher.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.cookbook.iviews.ICookbookAdjustActivity;
import com.aliyun.alink.page.cookbook.models.CookbookDetailAdjustAttr;
import com.aliyun.alink.page.cookbook.models.CookbookModelConfig;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 菜谱调整页面Presenter
 */
public class CookbookAdjustPresenter {
    private Context context = null;
    public ICookbookAdjustActivity adjustView = null;
    /**
     * Cached model config. Once it is non-null, both load methods report it straight to the view
     * instead of fetching it. This class only reads it.
     */
    public CookbookModelConfig modelConfig = null;
    public int retryCount = 0;
    private String curModel = null;

    public CookbookAdjustPresenter(ICookbookAdjustActivity view) {
        this.adjustView = view;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCurModel(String curModel) {
        this.curModel = curModel;
    }

    /**
     * 获取可调整属性
     */
    public void getAppAdjustableAttribute() {
        // The model-config load starts before the attribute request and does not block it. The
        // attribute request is still sent when curModel is empty, with a null model value.
        loadModelConfig();

        ALinkRequest request = new ALinkRequest("appstore/getAppAdjustableAttribute");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("app_category", 1);
        params.put("model", curModel);
        request.setParams(params);

        ALinkBusiness business = new ALinkBusiness(new AdjustableAttributeListener(this));

        business.request(request);
    }

    /**
     * 运行菜谱
     *
     * @param uuid
     * @param id                          菜谱id
     * @param adjustableAttributeList 可调整属性
     */
    public void runApp(String uuid, int id, List<CookbookDetailAdjustAttr> adjustableAttributeList, final int type, final long time) {
        ALinkRequest request = new ALinkRequest("appstore/runApp");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uuid", uuid);
        params.put("app_id", id);
        List<Map<String, Object>> ads = new ArrayList<Map<String, Object>>();
        // Each attribute becomes an id/value pair. For example, attributes (id 3, value 180) and
        // (id 5, value 20) become [{id:3,value:180},{id:5,value:20}]. An empty list sends an empty
        // array, and a null list throws before anything is sent.
        for (int i = 0; i < adjustableAttributeList.size(); i++) {
            Map<String, Object> p = new HashMap<String, Object>();
            p.put("id", adjustableAttributeList.get(i).id);
            p.put("value", adjustableAttributeList.get(i).value);
            ads.add(p);
        }
        params.put("adjustable_attribute", ads);

        // A type of 0 omits scheduling_param entirely. Any other type sends type and time as
        // given, so type 2 with time 1800 adds {"type":2,"time":1800}.
        if (type !=0) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("type", type);
            map.put("time", time);
            params.put("scheduling_param", map);
        }

        request.setParams(params);

        ALinkBusiness business = new ALinkBusiness(new RunAppListener(this));
        business.request(request);
    }

    // 加载模型配置
    public void loadModelConfig() {
        // With no model set, the method returns silently and the view gets no callback at all.
        if (TextUtils.isEmpty(curModel)) {
            return;
        }

        // A cached config reaches the view at once, inside this call, before any network work.
        if (modelConfig != null) {
            adjustView.loadModelConfigSucc(modelConfig);
        } else {
            // The config is read from a URL derived from the model, not from the appstore API used
            // by loadModelConfigFromServer.
            ARequest request = new ARequest();
            request.data = CookbookUrls.getConfigUrl(curModel);

            ConfigFetcher2 fetcher = new ConfigFetcher2(context);
            fetcher.request(request, new ModelConfigConnectListener(this));
        }
    }

    // 从服务端获取模型配置
    public void loadModelConfigFromServer() {
        // These are the same guards as loadModelConfig, but a miss asks
        // appstore/getAppModelConfig, with the same category and model parameters that the
        // attribute request sends.
        if (TextUtils.isEmpty(curModel)) {
            return;
        }

        if (modelConfig != null) {
            adjustView.loadModelConfigSucc(modelConfig);
        } else {
            ALinkRequest request2 = new ALinkRequest("appstore/getAppModelConfig");
            Map<String, Object> params2 = new HashMap<String, Object>();
            params2.put("app_category", 1);
            params2.put("model", curModel);
            request2.setParams(params2);

            ALinkBusiness business2 = new ALinkBusiness(new ModelConfigListener(this));

            business2.request(request2);
        }
    }

    /**
     * 获取菜谱应用的调度参数
     */
    public void getAppSchedulingParams(int id, List<CookbookDetailAdjustAttr> attrs) {
        ALinkRequest request = new ALinkRequest("appstore/getAppSchedulingParams");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("app_category", 1);
        params.put("app_id", id);
        // The attributes are flattened into id/value pairs in the same way as runApp, but without
        // a uuid, because this request only asks for scheduling parameters and does not start
        // anything.
        List<Map<String, Object>> ads = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < attrs.size(); i++) {
            Map<String, Object> p = new HashMap<String, Object>();
            p.put("id", attrs.get(i).id);
            p.put("value", attrs.get(i).value);
            ads.add(p);
        }
        params.put("adjustable_attribute", ads);
        request.setParams(params);

        ALinkBusiness business = new ALinkBusiness(new SchedulingParamsListener(this));

        business.request(request);
    }
}
