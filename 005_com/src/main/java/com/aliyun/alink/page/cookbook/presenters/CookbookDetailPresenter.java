/*
 * Loads and drives a cookbook detail screen. loadDetailData must run first: it records appId,
 * cookbookId and model, which most later requests read, and calls that depend on model do nothing
 * while it is empty. Each public action builds an appstore request from a parameter map and sends
 * it through ALinkBusiness, or through ConfigFetcher2 for URL-based config, with a dedicated
 * listener object that receives this presenter. The static methods that take a presenter argument
 * give code outside the class access to private fields and private loaders. Comments come from an
 * Mtop request run on a background task, are cached in commentModel and get a bounded retry on
 * business errors.
 */
package com.aliyun.alink.page.cookbook.presenters;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.cookbook.iviews.ICookbookDetailActivity;
import com.aliyun.alink.page.cookbook.models.CookbookDetailModel;
import com.aliyun.alink.page.cookbook.models.CookbookModelConfig;
import com.aliyun.alink.page.cookbook.models.sns.CookbookDetailCommentModel;
import com.aliyun.alink.page.cookbook.models.sns.MtopTaobaoSnswidgetCommentGetCommentListRequest;
import com.aliyun.alink.page.cookbook.views.detail.CBDetailOperationViewHolder;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;
import mtopsdk.mtop.util.ReflectUtil;

import unnamed.ConfigFetcher2;
import unnamed.CookbookDetailListener;
import unnamed.CookbookDetailMarkFavoriteListener;
import unnamed.CookbookDetailModelConfigALinkListener;
import unnamed.CookbookDetailModelConfigListener;
import unnamed.CookbookDetailOperationConfigListener;
import unnamed.CookbookDetailRunResultAltListener;
import unnamed.CookbookDetailRunResultListener;
import unnamed.CookbookDetailSchedulingParamsListener;
import unnamed.CookbookDetailUnmarkFavoriteListener;
import unnamed.CookbookDetailUserAppDeviceListener;
import unnamed.CookbookDetailUserContextListener;

import unnamed.CookbookUrls;
import unnamed.ThreadUtils;

public class CookbookDetailPresenter {

    // 评论服务的 appId（占位值）
    private static final long SNS_APP_ID = 0L;

    /**
     * Set once in the constructor; it receives comment refreshes and model config results.
     */
    private ICookbookDetailActivity view = null;
    /**
     * Only the four-argument loadDetailData sets this, and both ConfigFetcher2 instances are built
     * with it, so it stays null if only the three-argument overload has run.
     */
    private Context context =null;
    /**
     * Created lazily and reused by every detail load, with its method and params overwritten each
     * time.
     */
    private ALinkRequest alinkRequest = null;
    private ALinkBusiness alinkBusiness = null;
    private String model = null;
    private String cookbookId = null;
    private int appId = 0;
    /**
     * Cache shared by both config loaders: once non-null, they hand it straight to the view
     * without any network call.
     */
    private CookbookModelConfig modelConfig = null;
    /**
     * Changed only through getLoadCount and incrementLoadCount; nothing in this class resets it.
     */
    private int configRetryCount = 0;
    /**
     * Cached comment result; while non-null, loadMtopCommentData2 serves it instead of making a
     * request.
     */
    private CookbookDetailCommentModel commentModel = null;
    /**
     * Counts business-error retries of the comment request, which stop after two;
     * reLogadMtopCommentData and loadCommentData reset it to 0.
     */
    private int commentRetryCount = 0;
    /**
     * One Runnable is reused for every comment submission, so its commentRequest object is shared
     * across runs.
     */
    private CommentLoadTask commentTask = null;

    public CookbookDetailPresenter(ICookbookDetailActivity view) {
        this.view = view;
        commentTask = new CommentLoadTask();
    }


    /**
     * Sends a fixed shop-info query with syncRequest, so it blocks the calling thread until the
     * response arrives; the outcome only chooses a success or failure log line.
     */
    public void test() {
        MtopRequest request = new MtopRequest();
        request.setApiName("mtop.shop.getWapShopInfo");
        request.setVersion("1.0");
        request.setNeedEcode(false);
        Map<String, String> datamap = new HashMap<String, String>();
        datamap.put("shopId", "62147762");

        String data = ReflectUtil.converMapToDataStr(datamap);
        request.setData(data);
        Mtop mtop = Mtop.instance(AlinkApplication.getInstance());
        MtopBuilder mtopBuilder = mtop.build(request, AConfigure.getTTID());
        MtopResponse mtopResponse = mtopBuilder.syncRequest();
        if (mtopResponse.isApiSuccess()) {
            ALog.d("CookbookDetailPresenter", "succ");
        } else {
            ALog.d("CookbookDetailPresenter", "fail");
        }
    }


    /**
     * Stores the context needed later by the ConfigFetcher2 loaders, then runs the normal detail
     * request.
     */
    public void loadDetailData(Context context,int appId, String cookbookId, String model) {
        this.context = context;
        loadDetailData(appId, cookbookId, model);
    }


    /**
     * Records the identifiers that later calls depend on, then requests the app detail; the reply
     * goes to CookbookDetailListener, and parseDetail can turn it into a model.
     */
    public void loadDetailData(int appId, String cookbookId, String model) {
        this.model = model;
        this.cookbookId = cookbookId;
        this.appId = appId;

        if (alinkRequest == null) {
            alinkRequest = new ALinkRequest();
        }
        alinkRequest.setMethod("appstore/getAppDetailedInfo");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("app_id", appId);
        // The model key is sent only when non-empty, so with model "" the server receives just
        // app_id.
        if (!TextUtils.isEmpty(model)) {
            params.put("model", model);
        }
        alinkRequest.setParams(params);
        // A new ALinkBusiness and listener are built on each call, while the request object itself
        // is reused.
        alinkBusiness = new ALinkBusiness(new CookbookDetailListener(this));
        alinkBusiness.request(alinkRequest);
    }


    /**
     * 清除评论缓存并重新加载评论
     */

    public void reLogadMtopCommentData() {
        // Dropping the cache forces the network path, and zeroing the counter restores the full
        // two retries.
        ALog.d("CookbookDetailPresenter", "reLogadMtopCommentData");
        commentModel = null;
        commentRetryCount = 0;
        loadMtopCommentData2();
    }


    private void loadMtopCommentData2() {
        ALog.d("CookbookDetailPresenter", "loadMtopCommentData");


        // With no cookbookId there is no comment target key, so nothing happens and the view gets
        // no callback.
        if (!TextUtils.isEmpty(cookbookId)) {
            if (commentModel != null) {
                ALog.d("CookbookDetailPresenter", "loadMtopCommentData(),get cache");
                // A cache hit refreshes the view at once on the caller's thread.
                view.refreshCommentUI(commentModel);
            } else {
                ALog.d("CookbookDetailPresenter", "loadMtopCommentData(),request mtop");
                // The task only builds the request and fires it asynchronously; the answer arrives
                // in MtopSnsListner.
                ThreadUtils.submitTask(commentTask, false);
            }


        }
    }


    public void getUserContext() {

        // Skipped entirely when model is empty, because the request is keyed by model.
        if(!TextUtils.isEmpty(model)) {
            ALinkRequest getUserContextRequest = new ALinkRequest("appstore/getUserContext");
            Map<String,Object> params = new HashMap<String, Object>();
            params.put("app_category",1);
            params.put("model", model);
            getUserContextRequest.setParams(params);

            ALinkBusiness getUserBusiness = new ALinkBusiness(new CookbookDetailUserContextListener(this));
            getUserBusiness.request(getUserContextRequest);
        }
    }


    public void updateUserContext() {

        if(!TextUtils.isEmpty(model)) {
            ALinkRequest updateUserRequest = new ALinkRequest("appstore/updateUserContext");
            Map<String,Object> params = new HashMap<String, Object>();
            params.put("app_category",1);
            params.put("model", model);
            // Same endpoint parameters as getUserContext plus legal_disclaimer set to 1.
            params.put("legal_disclaimer",1);
            updateUserRequest.setParams(params);

            // Both outcomes are ignored, so the caller learns nothing about whether the update
            // succeeded.
            ALinkBusiness updateUserBusiness = new ALinkBusiness(new ALinkBusiness.IListener() {
                @Override
                public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {

                }

                @Override
                public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {

                }

                @Override
                public boolean needUISafety() {
                    return false;
                }
            });
            updateUserBusiness.request(updateUserRequest);
        }
    }


    /**
     * Uses the appId from the last loadDetailData, which is 0 if no detail has been loaded yet.
     */
    public void runApp(String uuid) {
        ALinkRequest runAppRequest = new ALinkRequest("appstore/runApp");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uuid", uuid);
        params.put("app_id", appId);
        runAppRequest.setParams(params);
        ALinkBusiness runAppBusiness = new ALinkBusiness(new CookbookDetailRunResultListener(this));
        runAppBusiness.request(runAppRequest);
    }


    /**
     * Same runApp endpoint as runApp, but with a nested scheduling_param map; for example type 1
     * and time 60000 send {uuid, app_id, scheduling_param: {type: 1, time: 60000}}. Its separate
     * listener lets the result be told apart from an immediate run.
     */
    public void runAppSchedule(String uuid, int type, long time) {
        ALinkRequest runAppRequest = new ALinkRequest("appstore/runApp");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uuid", uuid);
        params.put("app_id", appId);
        Map<String, Object> scheduleMap = new HashMap<String, Object>();
        scheduleMap.put("type", type);
        scheduleMap.put("time", time);
        params.put("scheduling_param", scheduleMap);
        runAppRequest.setParams(params);
        ALinkBusiness runAppBusiness = new ALinkBusiness(new CookbookDetailRunResultAltListener(this));
        runAppBusiness.request(runAppRequest);
    }


    /**
     * Marks the current appId as a favorite; unMarkFavoriteApp below is its counterpart with its
     * own listener.
     */
    public void markFavoriteApp() {
        ALinkRequest favoriteAppRequest = new ALinkRequest("appstore/markFavoriteApp");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("app_id", appId);
        favoriteAppRequest.setParams(params);
        ALinkBusiness favoriteAppBusiness = new ALinkBusiness(new CookbookDetailMarkFavoriteListener(this));
        favoriteAppBusiness.request(favoriteAppRequest);
    }

    public void unMarkFavoriteApp() {
        ALinkRequest unFavoriteAppRequest = new ALinkRequest("appstore/unMarkFavoriteApp");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("app_id", appId);
        unFavoriteAppRequest.setParams(params);
        ALinkBusiness unFavoriteAppBusiness = new ALinkBusiness(new CookbookDetailUnmarkFavoriteListener(this));
        unFavoriteAppBusiness.request(unFavoriteAppRequest);
    }


    /**
     * Asks for the user's devices for the current appId, in the same app_category 1 used by the
     * other appstore calls.
     */
    public void getUserAppDevice() {
        ALinkRequest getUserAppDeviceRequest = new ALinkRequest("appstore/getUserAppDevice");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("app_category", 1);
        params.put("app_id", appId);
        getUserAppDeviceRequest.setParams(params);
        ALinkBusiness getUserAppDeviceBusiness = new ALinkBusiness(new CookbookDetailUserAppDeviceListener(this));
        getUserAppDeviceBusiness.request(getUserAppDeviceRequest);
    }


    /**
     * Fetches the scheduling options for the current appId; their values would feed
     * runAppSchedule's type and time.
     */
    public void getAppSchedulingParams() {
        ALinkRequest getAppSchedulingParamsRequest = new ALinkRequest("appstore/getAppSchedulingParams");
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("app_category",1);
        params.put("app_id",appId);
        getAppSchedulingParamsRequest.setParams(params);
        ALinkBusiness getAppSchedulingParamsBusiness = new ALinkBusiness(new CookbookDetailSchedulingParamsListener(this));
        getAppSchedulingParamsBusiness.request(getAppSchedulingParamsRequest);
    }


    /**
     * Start of the static bridge methods, which read or change this presenter's private state from
     * outside the class.
     */
    public static ICookbookDetailActivity getView(CookbookDetailPresenter presenter) {
        return presenter.view;
    }

    public static CookbookDetailModel parseDetail(CookbookDetailPresenter presenter, ALinkResponse response) {
        return presenter.parseDetail(response);
    }

    /**
     * Overwrites cookbookId, which both the comment targetKey and the operation-config type
     * segment are derived from.
     */
    public static void setTargetKey(CookbookDetailPresenter presenter, String key) {
        presenter.cookbookId = key;
    }

    /**
     * Resets the retry counter but keeps any cached comments, so a cached result is shown again
     * instead of refetched.
     */
    public static void loadCommentData(CookbookDetailPresenter presenter) {
        presenter.commentRetryCount = 0;
        presenter.loadMtopCommentData2();
    }

    /**
     * Both config sources share the modelConfig cache, so whichever succeeds first, once stored
     * through setModelConfig, satisfies later calls from either path.
     */
    public static void loadConfigFromUrl(CookbookDetailPresenter presenter) {
        presenter.loadModelConfig2();
    }

    public static void loadConfigFromServer(CookbookDetailPresenter presenter) {
        presenter.loadModelConfigFromAlink();
    }

    public static void loadOperationConfig2(CookbookDetailPresenter presenter, CookbookDetailModel detail) {
        presenter.loadOperationConfig2(detail);
    }

    public static CookbookModelConfig getModelConfig(CookbookDetailPresenter presenter) {
        return presenter.modelConfig;
    }

    public static void setModelConfig(CookbookDetailPresenter presenter, CookbookModelConfig config) {
        presenter.modelConfig = config;
    }

    public static int getLoadCount(CookbookDetailPresenter presenter) {
        return presenter.configRetryCount;
    }

    /**
     * Plain increment with no upper bound checked here; any limit is applied by whoever reads
     * getLoadCount.
     */
    public static void incrementLoadCount(CookbookDetailPresenter presenter) {
        presenter.configRetryCount++;
    }

    /**
     * Reads result.data from the response. Any exception, such as a missing key, a null object or
     * bad JSON, is logged and yields null, so callers must handle a null model.
     */
    private CookbookDetailModel parseDetail(ALinkResponse aLinkResponse) {
        try {
            JSONObject rsp = ALinkResponse.getJSONObject(aLinkResponse);
            CookbookDetailModel model = null;
            // The data object is serialised back to a JSON string because
            // CookbookDetailModel.parse takes a string.
            model = CookbookDetailModel.parse(rsp.getJSONObject("result").getJSONObject("data").toJSONString());
            return model;

        } catch (Exception e) {
            ALog.d("CookbookDetailPresenter", "parseCookbookDetail(), parse error");
        }
        return null;
    }


    /**
     * Loads the model config from the URL that CookbookUrls builds for the model, unless it is
     * already cached or the model is empty.
     */
    private void loadModelConfig2() {
        if (!TextUtils.isEmpty(model)) {
            if (modelConfig != null) {
                view.loadModelConfigSucc(modelConfig);
            } else {

                ARequest configRequest = new ARequest();
                configRequest.data = CookbookUrls.getConfigUrl(model);
                ConfigFetcher2 fetcher = new ConfigFetcher2(context);
                fetcher.request(configRequest, new CookbookDetailModelConfigListener(this));

            }
        }
    }

    /**
     * Loads the same model config through the appstore getAppModelConfig call instead of a URL,
     * with the same cache check and empty-model guard.
     */
    private void loadModelConfigFromAlink() {
        if (!TextUtils.isEmpty(model)) {
            if (modelConfig != null) {
                view.loadModelConfigSucc(modelConfig);
            } else {
                ALinkRequest request = new ALinkRequest("appstore/getAppModelConfig");
                Map<String,Object> params = new HashMap<String, Object>();
                params.put("app_category",1);
                params.put("model",model);
                request.setParams(params);
                ALinkBusiness business = new ALinkBusiness(new CookbookDetailModelConfigALinkListener(this));
                business.request(request);
            }
        }
    }


    private void loadOperationConfig2(CookbookDetailModel model) {
        // Runs only when there is a cookbookId and CBDetailOperationViewHolder.shouldShouldExtra
        // accepts the detail model.
        if (!TextUtils.isEmpty(cookbookId) && CBDetailOperationViewHolder.shouldShouldExtra(model)) {
            try{
                // Takes the third underscore-separated part, so "a_b_c" gives "c"; an id with
                // fewer than three parts throws ArrayIndexOutOfBoundsException, which the catch
                // below absorbs, and no request is sent.
                String temp = cookbookId.split("_")[2];
                if (!TextUtils.isEmpty(temp)) {

                    ARequest configRequest = new ARequest();
                    // The segment is appended as the type query value without any encoding.
                    configRequest.data = "http://act.operations.example/go/rgn/app/cookbookdata.php?type=" + temp;

                    new ConfigFetcher2(context).request(configRequest, new CookbookDetailOperationConfigListener(this));

                }

            }catch (Exception e) {
                // Any failure is only logged; the view is not told that the operation config is
                // missing.
                ALog.d("CookbookDetailPresenter","loadOperationConfig()");
            }
        }
    }


    class CommentLoadTask implements Runnable {

        MtopTaobaoSnswidgetCommentGetCommentListRequest commentRequest;

        private CommentLoadTask() {
        }

        @Override
        public void run() {
            ALog.d("CookbookDetailPresenter", "MTopSNSRunnable(),run");
            // Created on the first run and kept afterwards; its fields are rewritten on every run,
            // so each request uses the current cookbookId and appId.
            if (commentRequest == null) {
                commentRequest = new MtopTaobaoSnswidgetCommentGetCommentListRequest();
            }
            commentRequest.appId = SNS_APP_ID;
            // The target key joins the cookbook id and appstore id with a hyphen, so cookbookId
            // "x_y_z" and appId 12 give "x_y_z-12".
            commentRequest.targetKey = cookbookId + "-" + appId;
            commentRequest.currentPage = 1;
            // Always asks for the first page of 20 comments; there is no paging here.
            commentRequest.pageSize = 20;
            Mtop.instance(AlinkApplication.getInstance()).build(commentRequest, AConfigure.getTTID())
                    .addListener(new MtopSnsListner())
                    .asyncRequest();

        }

    }


    /**
     * Turns the Mtop comment response into a cache update and view refresh, or decides whether to
     * retry.
     */
    class MtopSnsListner implements MtopCallback.MtopFinishListener {

        @Override
        public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
            ALog.d("CookbookDetailPresenter", "MtopSnsListner(),onFinished()");
            MtopResponse response = mtopFinishEvent.getMtopResponse();

            // On success the parsed model is cached before the view is refreshed, so later loads
            // reuse it.
            if (response.isApiSuccess()) {//数据请求成功
                String dataString = response.getDataJsonObject().toString();
                ALog.d("CookbookDetailPresenter", "MtopSnsListner(),onFinished(),succ,result=" + dataString);
                 commentModel = CookbookDetailCommentModel.parse(dataString);
                view.refreshCommentUI(commentModel);
            } else if (response.isSessionInvalid()) {//session过期
                ALog.d("CookbookDetailPresenter", "MtopSnsListner(),onFinished(),session 失效， do autologin or login business");
            } else if (response.isSystemError() || response.isNetworkError()//系统错误或网络错误
                    || response.isExpiredRequest()//过期请求
                    || response.is41XResult()//41X
                    || response.isApiLockedResult() //mtop api锁
                    || response.isMtopSdkError()// mtopsdk内部错误
                    ) {

                // System, network, expiry, 41X, API-lock and SDK errors are logged without retry,
                // unlike business errors.
                ALog.d("CookbookDetailPresenter", "MtopSnsListner(),onFinished(),系统错误，网络错误，防刷，防雪崩");
            } else {
                ALog.d("CookbookDetailPresenter", "MtopSnsListner(),onFinished(),业务错误");
                // Business errors retry at most twice: the counter goes 0 to 1, then 1 to 2, then
                // stops, for three requests in total. Each retry goes back through
                // loadMtopCommentData2, which still finds commentModel empty unless an earlier
                // request succeeded.
                if (commentRetryCount < 2) {
                    commentRetryCount++;
                    loadMtopCommentData2();
                }

            }
        }
    }

}
