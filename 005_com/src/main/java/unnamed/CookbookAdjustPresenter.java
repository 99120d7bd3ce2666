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
    private ICookbookAdjustActivity adjustView = null;
    public CookbookModelConfig modelConfig = null;
    /**
     * Shared by both config loaders, and never reset in the shown code. A client fetch failure and
     * a server fetch failure both draw on the same budget of two retries for the lifetime of this
     * presenter.
     */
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
        // Runs before the attribute request, but it may complete asynchronously. The view can
        // receive the attributes before or after the model config.
        loadModelConfig();

        ALinkRequest request = new ALinkRequest("appstore/getAppAdjustableAttribute");
        Map<String, Object> params = new HashMap<String, Object>();
        // Category 1 is sent on every appstore call in this presenter.
        params.put("app_category", 1);
        params.put("model", curModel);
        request.setParams(params);

        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {
                List<CookbookDetailAdjustAttr> attrList = CookbookDetailAdjustAttr.parse(response);
                // Passes whatever parse returns straight to the view. A null argument on failure
                // is how the view tells failure apart from success.
                adjustView.getAppAdjustableAttributeResult(attrList);
            }

            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {
                adjustView.getAppAdjustableAttributeResult(null);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });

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
        for (int i = 0; i < adjustableAttributeList.size(); i++) {
            Map<String, Object> p = new HashMap<String, Object>();
            p.put("id", adjustableAttributeList.get(i).id);
            p.put("value", adjustableAttributeList.get(i).value);
            ads.add(p);
        }
        params.put("adjustable_attribute", ads);

        // Any nonzero type, including a negative one, adds the scheduling block.
        if (type !=0) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("type", type);
            map.put("time", time);
            params.put("scheduling_param", map);
        }

        request.setParams(params);

        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {
                adjustView.runResult(true);
            }

            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {
                adjustView.runResult(false);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        business.request(request);
    }

    // 加载模型配置
    private void loadModelConfig() {
        if (TextUtils.isEmpty(curModel)) {
            return;
        }

        // Once a config has parsed, it is replayed to the view without a network call.
        if (modelConfig != null) {
            adjustView.loadModelConfigSucc(modelConfig);
        } else {
            ARequest request = new ARequest();
            request.data = CookbookUrls.getConfigUrl(curModel);

            ConfigFetcher2 fetcher = new ConfigFetcher2(context);
            fetcher.request(request, new IConnectListener() {
                @Override
                public void onSuccess(ARequest request, AResponse response) {
                    String rsp = (String) response.data;
                    ALog.d("CookbookAdjustPresenter", "loadModelConfig,onsuccess, rsp=" + rsp);
                    // The cache is assigned before the null check. A parse failure leaves it null,
                    // so the server fallback does not see a stale value.
                    modelConfig = CookbookModelConfig.parse(rsp);
                    if (modelConfig == null) {
                        loadModelConfigFromServer();
                    } else {
                        adjustView.loadModelConfigSucc(modelConfig);
                    }
                }

                @Override
                public void onFailed(ARequest request, String errMsg) {
                    ALog.d("CookbookAdjustPresenter", "loadModelConfig(),onFailed()," + errMsg);
                    // With retryCount starting at 0, this allows at most two retries, which is
                    // three attempts in total. After that the failure is only logged and the view
                    // is never told.
                    if (retryCount < 2) {
                        retryCount++;
                        loadModelConfig();
                    }
                }

                @Override
                public void onBadNetwork(ARequest request) {
                    ALog.d("CookbookAdjustPresenter", "loadModelConfig(),onBadNetwork()");
                    // Bad network is reported through the attribute callback with null, so the
                    // view treats it like an attribute failure.
                    adjustView.getAppAdjustableAttributeResult(null);
                }

                @Override
                public boolean needUISafety() {
                    return true;
                }
            });
        }
    }

    // 从服务端获取模型配置
    public void loadModelConfigFromServer() {
        if (TextUtils.isEmpty(curModel)) {
            return;
        }

        // The server path checks the cache again because this method also re-enters itself on
        // retry.
        if (modelConfig != null) {
            adjustView.loadModelConfigSucc(modelConfig);
        } else {
            ALinkRequest request2 = new ALinkRequest("appstore/getAppModelConfig");
            Map<String, Object> params2 = new HashMap<String, Object>();
            params2.put("app_category", 1);
            params2.put("model", curModel);
            request2.setParams(params2);

            ALinkBusiness business2 = new ALinkBusiness(new ALinkBusiness.IListener() {
                @Override
                public void onSuccess(ALinkRequest request, ALinkResponse response) {
                    String rsp = ALinkResponse.getJSONString(response);
                    // This result is cached and delivered even if parsing yields null. A null
                    // modelConfig then lets a later loadModelConfig fetch again.
                    modelConfig = CookbookModelConfig.parseWithAlinLResponse(rsp);
                    adjustView.loadModelConfigSucc(modelConfig);
                }

                @Override
                public void onFailed(ALinkRequest request, ALinkResponse response) {
                    if (retryCount < 2) {
                        retryCount++;
                        loadModelConfigFromServer();
                    }
                }

                @Override
                public boolean needUISafety() {
                    // Unlike the other listeners here, this one asks for no UI safety, yet it
                    // still calls the view from its callbacks.
                    return false;
                }
            });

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
        List<Map<String, Object>> ads = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < attrs.size(); i++) {
            Map<String, Object> p = new HashMap<String, Object>();
            p.put("id", attrs.get(i).id);
            p.put("value", attrs.get(i).value);
            ads.add(p);
        }
        params.put("adjustable_attribute", ads);
        request.setParams(params);

        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {
                // Any missing level (result, then data) throws and is reported as a failure.
                // Missing fields inside data default to 0 through fastjson's getIntValue and
                // getLongValue.
                try {
                    JSONObject jsonObject = ALinkResponse.getJSONObject(response);
                    JSONObject result = jsonObject.getJSONObject("result");
                    JSONObject data = result.getJSONObject("data");

                    int type = data.getIntValue("type");
                    long start = data.getLongValue("start");
                    long end = data.getLongValue("end");
                    adjustView.getAppSchedulingParamsResult(true, type, start, end);
                } catch (Exception e) {
                    ALog.d("CookbookAdjustPresenter", "getAppSchedulingParams(),parse fail");
                    // Failure always reports type, start and end as 0.
                    adjustView.getAppSchedulingParamsResult(false, 0, 0, 0);
                }
            }

            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {
                adjustView.getAppSchedulingParamsResult(false, 0, 0, 0);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });

        business.request(request);
    }
}
