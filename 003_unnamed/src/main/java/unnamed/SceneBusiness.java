/*
 * Static entry points for scene operations; each builds one request, attaches a listener created
 * with the caller's requestId, and sends it without waiting, so results arrive only through those
 * listeners. Device properties, the scene list, actions, add, update and detail go through the
 * request business object with typed request classes, while the recommended-scene count, list and
 * detail are fetched by URL through HttpRequestClient. The recommended URLs use one host when the
 * H5 environment is "test" or "release", and a development host with "daily" filled in otherwise.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.page.home3.device.viewdata.SceneViewData;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.utils.ALog;

import cyvolor.mtop.alink.app.scene.MtopAlinkCaseCaseActionRequest;
import cyvolor.scene.MtopAlinkCaseCaseAddRequest;
import cyvolor.scene.MtopAlinkCaseCaseGetRequest;
import cyvolor.scene.MtopAlinkCaseCaseUpdateRequest;
import cyvolor.mtop.alink.app.scene.MtopAlinkCaseUnifycaseQueryRequest;
import cyvolor.mtop.alink.app.scene.MtopAlinkUnifyDevicepropListQueryRequest;

/**
 * 情景业务管理类
 */
public class SceneBusiness {
    /**
     * 查询情景设备属性列表
     *
     * @param requestId 请求id
     * @param type 设备类型
     */
    public static void queryDeviceAttribute(int requestId, String type) {
        MTopBusiness mtopBiz = new MTopBusiness();
        MtopAlinkUnifyDevicepropListQueryRequest request = new MtopAlinkUnifyDevicepropListQueryRequest();
        // Asks for "RW" properties of biz type "case"; the device type is set only when non-empty,
        // so an empty type leaves that field unset.
        request.setType("RW");
        request.setBizType("case");
        if (!TextUtils.isEmpty(type)) {
            request.setDeviceType(type);
        }
        mtopBiz.setListener(new DevicePropListListener(requestId));
        mtopBiz.request(request, null);
    }

    /**
     * 查询情景列表
     *
     * @param requestId 请求id
     */
    public static void querySceneList(int requestId) {
        MTopBusiness mtopBiz = new MTopBusiness();
        SceneListListener listener = new SceneListListener(requestId);
        MtopAlinkCaseUnifycaseQueryRequest request = new MtopAlinkCaseUnifycaseQueryRequest();
        mtopBiz.setListener(listener);
        mtopBiz.request(request, null);
    }

    /**
     * 操作情景
     *
     * @param requestId 请求id
     * @param scene 情景信息
     * @param active 是否激活
     */
    public static void operatorScene(int requestId, SceneViewData scene, boolean active) {
        // A null scene sends nothing, and no listener is ever called.
        if (scene != null) {
            MTopBusiness mtopBiz = new MTopBusiness();
            // The listener gets 0 here and 1 in deleteScene, which is how the two calls differ for
            // the shared listener class.
            OperatorSceneListener listener = new OperatorSceneListener(requestId, 0);
            MtopAlinkCaseCaseActionRequest request = new MtopAlinkCaseCaseActionRequest();
            mtopBiz.setListener(listener);
            request.setCreator(scene.creator);
            // The action string comes from SceneTimeUtils using the scene and the active flag; the
            // scene itself is passed as the request's second argument, where every other request
            // call here passes null.
            request.setAction(SceneTimeUtils.getActionFromSceneData(scene, active));
            request.setSceneId(scene.id);
            mtopBiz.request(request, scene);
        }
    }

    /**
     * 删除情景
     *
     * @param requestId 请求id
     * @param data 情景数据
     */
    public static void deleteScene(int requestId, SceneViewData data) {
        if (data != null) {
            deleteScene(requestId, data.creator, "" + data.id);
        }
    }

    /**
     * 删除情景
     *
     * @param requestId 请求id
     * @param creator 创建人
     * @param sceneId 情景id
     */
    public static void deleteScene(int requestId, String creator, String sceneId) {
        // Delete always sends the fixed action "delete" with the given creator and scene id.
        MTopBusiness mtopBiz = new MTopBusiness();
        OperatorSceneListener listener = new OperatorSceneListener(requestId, 1);
        MtopAlinkCaseCaseActionRequest request = new MtopAlinkCaseCaseActionRequest();
        mtopBiz.setListener(listener);
        request.setCreator(creator);
        request.setAction("delete");
        request.setSceneId(sceneId);
        mtopBiz.request(request, null);
    }

    /**
     * 查询推荐数量
     *
     * @param requestId 请求id
     */
    public static void queryRecommendSceneCount(int requestId) {
        // Without a login nothing is sent and only a log line is written, so the listener is never
        // called.
        if (LoginBusiness.isLogin()) {
            String env = AConfigure.getH5Env();
            // Example: an H5 environment of "release" picks the first template; any other value,
            // including null, picks the development one with "daily" filled in. This count request
            // adds the field parameter set to templateIds.
            String url = "test".equals(env) || "release".equals(env)
                    ? String.format("https://open.platform.example/api/caseTplList?uid=%s&field=%s&filters=unify_location",
                    LoginBusiness.getUserId(), "templateIds")
                    : String.format("http://app.%s.platform-dev.example/api/caseTplList?uid=%s&field=%s&filters=unify_location",
                    "daily", LoginBusiness.getUserId(), "templateIds");
            RecommendSceneCountListener listener = new RecommendSceneCountListener(requestId);
            HttpRequestClient httpClient = new HttpRequestClient(AlinkApplication.getInstance(), listener);
            ARequest request = new ARequest();
            request.data = url;
            ALog.i("Scene-SceneBusiness", "request.data:" + request.data);
            httpClient.request(request);
            return;
        }
        ALog.i("Scene-SceneBusiness", "Need Login First,Query Recommend Scene Count Failed!");
    }

    /**
     * 查询推荐情景列表
     *
     * @param requestId 请求id
     */
    public static void queryRecommendSceneList(int requestId) {
        // Same login check and host choice as the count query, but without the field parameter.
        if (LoginBusiness.isLogin()) {
            String env = AConfigure.getH5Env();
            String url = "test".equals(env) || "release".equals(env)
                    ? String.format("https://open.platform.example/api/caseTplList?uid=%s&filters=unify_location",
                    LoginBusiness.getUserId())
                    : String.format("http://app.%s.platform-dev.example/api/caseTplList?uid=%s&filters=unify_location",
                    "daily", LoginBusiness.getUserId());
            RecommendSceneListListener listener = new RecommendSceneListListener(requestId);
            HttpRequestClient httpClient = new HttpRequestClient(AlinkApplication.getInstance(), listener);
            ARequest request = new ARequest();
            request.data = url;
            ALog.i("Scene-SceneBusiness", "request.data:" + request.data);
            httpClient.request(request);
            return;
        }
        ALog.i("Scene-SceneBusiness", "Need Login First,Query Recommend Scene Count Failed!");
    }

    /**
     * 添加情景
     *
     * @param requestId 请求id
     * @param caseStr 情况数据
     */
    public static void addScene(int requestId, String caseStr) {
        MTopBusiness mtopBiz = new MTopBusiness();
        AddSceneListener listener = new AddSceneListener(requestId);
        MtopAlinkCaseCaseAddRequest request = new MtopAlinkCaseCaseAddRequest();
        // caseStr is sent as given; building it is left to the caller.
        request.setCaseData(caseStr);
        mtopBiz.setListener(listener);
        mtopBiz.request(request, null);
    }

    /**
     * 更新情景
     *
     * @param requestId 请求id
     * @param caseStr 情景信息
     */
    public static void updateScene(int requestId, String caseStr) {
        MTopBusiness mtopBiz = new MTopBusiness();
        MtopAlinkCaseCaseUpdateRequest request = new MtopAlinkCaseCaseUpdateRequest();
        request.setCaseData(caseStr);
        mtopBiz.setListener(new UpdateSceneListener(requestId));
        mtopBiz.request(request, null);
    }

    /**
     * 查询情景详情
     *
     * @param requestId 请求id
     * @param data 情景信息
     */
    public static void querySceneDetail(int requestId, SceneViewData data) {
        if (data != null) {
            // Forwards id and creator; a null data sends nothing.
            querySceneDetail(requestId, data.id, data.creator);
        }
    }

    /**
     * 查询情景详情
     *
     * @param requestId 请求id
     * @param id 情景id
     * @param creator 情景创建人
     */
    public static void querySceneDetail(int requestId, String id, String creator) {
        MTopBusiness mtopBiz = new MTopBusiness();
        SceneDetailListener listener = new SceneDetailListener(requestId);
        MtopAlinkCaseCaseGetRequest request = new MtopAlinkCaseCaseGetRequest();
        request.setId(id);
        request.setCreator(creator);
        mtopBiz.setListener(listener);
        mtopBiz.request(request, null);
    }

    /**
     * 查询推荐情景详情
     *
     * @param requestId 请求id
     * @param templateId 模板id
     */
    public static void queryRecommendSceneDetail(int requestId, String templateId) {
        // Unlike the two other recommended-scene queries, this one sends without checking login.
        String env = AConfigure.getH5Env();
        String url = "test".equals(env) || "release".equals(env)
                ? String.format("https://open.platform.example/api/caseTplDetail?templateId=%s", templateId)
                : String.format("http://app.%s.platform-dev.example/api/caseTplDetail?templateId=%s", "daily", templateId);
        RecommendSceneDetailListener listener = new RecommendSceneDetailListener(requestId);
        HttpRequestClient httpClient = new HttpRequestClient(AlinkApplication.getInstance(), listener);
        ARequest request = new ARequest();
        request.data = url;
        ALog.i("Scene-SceneBusiness", "request.data:" + request.data);
        httpClient.request(request);
    }
}
