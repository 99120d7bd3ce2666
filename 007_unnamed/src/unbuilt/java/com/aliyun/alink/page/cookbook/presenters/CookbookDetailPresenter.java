/*
 * Presenter for a cookbook detail screen that sends requests and hands results to an
 * ICookbookDetailActivity view. loadDetailData stores appId, targetKey and model, and later
 * requests reuse them as parameters, so it is expected to run first. Each request gets a listener
 * built with this presenter, and the static methods give those listeners access to private state
 * and loaders. Comments are fetched asynchronously through a reusable runnable and cached in
 * commentModel. Model config is cached in modelConfig whether it came from a URL or from the
 * server.
 */
package com.aliyun.alink.page.cookbook.presenters;

import android.content.Context;
import android.text.TextUtils;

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
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.util.ReflectUtil;

import unnamed.HttpRequestClient;
import unnamed.DetailUrlProvider;
import unnamed.CookbookDetailListener;
import unnamed.CookbookDetailModelConfigListener;
import unnamed.CookbookDetailModelConfigALinkListener;
import unnamed.CookbookDetailOperationConfigListener;
import unnamed.CookbookDetailUserContextListener;
import unnamed.CookbookDetailNoopListener;
import unnamed.CookbookDetailRunResultListener;
import unnamed.CookbookDetailRunResultAltListener;
import unnamed.CookbookDetailMarkFavoriteListener;
import unnamed.CookbookDetailUnmarkFavoriteListener;
import unnamed.CookbookDetailUserAppDeviceListener;
import unnamed.CookbookDetailSchedulingParamsListener;
import unnamed.ThreadUtils;

public class CookbookDetailPresenter {
    private ICookbookDetailActivity view;
    private ALinkRequest detailRequest = null;
    private ALinkBusiness business = null;
    private String model = null;
    private String targetKey = null;
    private int appId = 0;
    private CookbookModelConfig modelConfig = null;
    private int loadCount = 0;
    /**
     * Cached comment response; while non-null, loadCommentData replays it to the view instead of
     * requesting again.
     */
    private CookbookDetailCommentModel commentModel = null;
    /**
     * Counts business-error retries of the comment request; MtopSnsListner stops retrying once it
     * reaches 2.
     */
    private int retryCount = 0;
    /**
     * Created once in the constructor and reused, so its request object persists across
     * submissions.
     */
    private CommentListRunnable commentRunnable = null;
    /**
     * Only set by the Context overload of loadDetailData; the URL-based config and operation
     * loaders pass it to HttpRequestClient.
     */
    private Context context;

    // Accessors used by the request listeners.
    public static ICookbookDetailActivity getView(CookbookDetailPresenter presenter) {
        return presenter.view;
    }

    public static CookbookDetailModel parseDetailResponse(CookbookDetailPresenter presenter, ALinkResponse response) {
        return presenter.parseDetail(response);
    }

    /**
     * Stores the value and returns it, so a caller can assign and use it in one expression.
     */
    public static CookbookModelConfig setModelConfig(CookbookDetailPresenter presenter, CookbookModelConfig modelConfig) {
        presenter.modelConfig = modelConfig;
        return modelConfig;
    }

    public static String setTargetKey(CookbookDetailPresenter presenter, String targetKey) {
        presenter.targetKey = targetKey;
        return targetKey;
    }

    public static void loadOperationConfigFor(CookbookDetailPresenter presenter, CookbookDetailModel model) {
        presenter.loadOperationConfig3(model);
    }

    public static void requestCommentData(CookbookDetailPresenter presenter) {
        presenter.loadCommentData();
    }

    public static void requestConfigFromUrl(CookbookDetailPresenter presenter) {
        presenter.loadConfigFromUrl();
    }

    public static CookbookModelConfig getModelConfig(CookbookDetailPresenter presenter) {
        return presenter.modelConfig;
    }

    public static void requestConfigFromServer(CookbookDetailPresenter presenter) {
        presenter.loadConfigFromServer();
    }

    public static int getLoadCount(CookbookDetailPresenter presenter) {
        return presenter.loadCount;
    }

    /**
     * Post-increment returns the old count; on the first call it returns 0 and leaves loadCount at
     * 1.
     */
    public static int incrementLoadCount(CookbookDetailPresenter presenter) {
        return presenter.loadCount++;
    }

    public CookbookDetailPresenter(ICookbookDetailActivity view) {
        this.view = view;
        this.commentRunnable = new CommentListRunnable();
    }

    /**
     * Builds a fixed request and waits for it via syncRequest on the calling thread. It only logs
     * whether the API call succeeded and stores or returns nothing.
     */
    public void test() {
        MtopRequest request = new MtopRequest();
        request.setApiName("mtop.shop.getWapShopInfo");
        request.setVersion("1.0");
        request.setNeedEcode(false);
        Map params = new HashMap();
        params.put("shopId", "62147762");
        request.setData(ReflectUtil.converMapToDataStr(params));
        if(Mtop.instance(AlinkApplication.getInstance()).build(request, AConfigure.getTTID()).syncRequest().isApiSuccess()) {
            ALog.d("CookbookDetailPresenter", "succ");
        } else {
            ALog.d("CookbookDetailPresenter", "fail");
        }
    }

    public void loadDetailData(Context mContext, int appId, String targetKey, String model) {
        this.context = mContext;
        this.loadDetailData(appId, targetKey, model);
    }


    /**
     * One ALinkRequest is reused across calls while a new ALinkBusiness is made each time. The
     * model parameter is sent only when non-empty. The stored appId, targetKey and model are read
     * later by the comment, config and appstore requests.
     */
    public void loadDetailData(int appId, String targetKey, String model) {
        this.model = model;
        this.targetKey = targetKey;
        this.appId = appId;
        if(this.detailRequest == null) {
            this.detailRequest = new ALinkRequest();
        }

        this.detailRequest.setMethod("appstore/getAppDetailedInfo");
        Map params = new HashMap();
        params.put("app_id", Integer.valueOf(appId));
        if(!TextUtils.isEmpty(model)) {
            params.put("model", model);
        }

        this.detailRequest.setParams(params);
        this.business = new ALinkBusiness(new CookbookDetailListener(this));
        this.business.request(this.detailRequest);
    }

    /**
     * Clearing the cache first forces loadCommentData to submit a new request rather than
     * replaying the old response.
     */
    public void reLogadMtopCommentData() {
        ALog.d("CookbookDetailPresenter", "reLogadMtopCommentData");
        this.commentModel = null;
        this.loadCommentData();
    }

    class CommentListRunnable implements Runnable {
        MtopTaobaoSnswidgetCommentGetCommentListRequest commentRequest;

        private CommentListRunnable() {
        }

        /**
         * The request object is reused, so its fields are reset on every run. The response is
         * delivered to a new MtopSnsListner.
         */
        public void run() {
            ALog.d("CookbookDetailPresenter", "MTopSNSRunnable(),run");
            if(this.commentRequest == null) {
                this.commentRequest = new MtopTaobaoSnswidgetCommentGetCommentListRequest();
            }

            // comment widget app id
            this.commentRequest.appId = 0L;
            // Key combines targetKey and appId, e.g. targetKey "abc" and appId 12 give "abc-12";
            // the fields below ask for page 1 with 20 comments.
            this.commentRequest.targetKey = CookbookDetailPresenter.this.targetKey + "-" + CookbookDetailPresenter.this.appId;
            this.commentRequest.currentPage = 1L;
            this.commentRequest.pageSize = 20L;
            Mtop.instance(AlinkApplication.getInstance()).build(this.commentRequest, AConfigure.getTTID()).addListener(new MtopSnsListner()).asyncRequest();
        }
    }

    class MtopSnsListner implements MtopCallback.MtopFinishListener {
        MtopSnsListner() {
        }

        /**
         * Four outcomes: success parses, caches and shows the data; an invalid session is only
         * logged; a business error may retry; system, network, expired, 41X, locked and SDK errors
         * are only logged.
         */
        public void onFinished(MtopFinishEvent event, Object context) {
            ALog.d("CookbookDetailPresenter", "MtopSnsListner(),onFinished()");
            MtopResponse response = event.getMtopResponse();
            if(response.isApiSuccess()) {
                String result = response.getDataJsonObject().toString();
                ALog.d("CookbookDetailPresenter", "MtopSnsListner(),onFinished(),succ,result=" + result);
                // parse returns null on empty or bad JSON, in which case the cache stays null and
                // the view receives null.
                CookbookDetailPresenter.this.commentModel = CookbookDetailCommentModel.parse(result);
                CookbookDetailPresenter.this.view.refreshCommentUI(CookbookDetailPresenter.this.commentModel);
            } else if(response.isSessionInvalid()) {
                ALog.d("CookbookDetailPresenter", "MtopSnsListner(),onFinished(),session 失效， do autologin or login business");
            } else if(!response.isSystemError() && !response.isNetworkError() && !response.isExpiredRequest() && !response.is41XResult() && !response.isApiLockedResult() && !response.isMtopSdkError()) {
                ALog.d("CookbookDetailPresenter", "MtopSnsListner(),onFinished(),业务错误");
                // The count is checked before incrementing, so values 0 and 1 pass, allowing at
                // most two retries. Each retry goes through loadCommentData, which resubmits
                // because the cache is still null.
                if(CookbookDetailPresenter.this.retryCount < 2) {
                    ++CookbookDetailPresenter.this.retryCount;
                    CookbookDetailPresenter.this.loadCommentData();
                }
            } else {
                ALog.d("CookbookDetailPresenter", "MtopSnsListner(),onFinished(),系统错误，网络错误，防刷，防雪崩");
            }
        }
    }

    /**
     * Does nothing when targetKey is empty, because the comment key is built from it. Otherwise it
     * serves the cache or hands the shared runnable to ThreadUtils.
     */
    private void loadCommentData() {
        ALog.d("CookbookDetailPresenter", "loadMtopCommentData");
        if(!TextUtils.isEmpty(this.targetKey)) {
            if(this.commentModel != null) {
                ALog.d("CookbookDetailPresenter", "loadMtopCommentData(),get cache");
                this.view.refreshCommentUI(this.commentModel);
            } else {
                ALog.d("CookbookDetailPresenter", "loadMtopCommentData(),request mtop");
                ThreadUtils.submitTask(this.commentRunnable, false);
            }
        }

    }

    /**
     * Skipped when model is empty; app_category is always sent as 1 alongside the model.
     */
    public void getUserContext() {
        if(!TextUtils.isEmpty(this.model)) {
            ALinkRequest request = new ALinkRequest("appstore/getUserContext");
            Map<String, Object> params = new HashMap();
            params.put("app_category", Integer.valueOf(1));
            params.put("model", this.model);
            request.setParams(params);
            (new ALinkBusiness(new CookbookDetailUserContextListener(this))).request(request);
        }

    }

    /**
     * Same guard and parameters as getUserContext, plus legal_disclaimer set to 1.
     */
    public void updateUserContext() {
        if(!TextUtils.isEmpty(this.model)) {
            ALinkRequest request = new ALinkRequest("appstore/updateUserContext");
            Map<String, Object> params = new HashMap();
            params.put("app_category", Integer.valueOf(1));
            params.put("model", this.model);
            params.put("legal_disclaimer", Integer.valueOf(1));
            request.setParams(params);
            (new ALinkBusiness(new CookbookDetailNoopListener(this))).request(request);
        }

    }

    /**
     * app_id comes from the field set by loadDetailData, so it is 0 if no detail load has happened
     * yet.
     */
    public void runApp(String uuid) {
        ALinkRequest request = new ALinkRequest("appstore/runApp");
        Map<String, Object> params = new HashMap();
        params.put("uuid", uuid);
        params.put("app_id", Integer.valueOf(this.appId));
        request.setParams(params);
        (new ALinkBusiness(new CookbookDetailRunResultListener(this))).request(request);
    }

    /**
     * Same endpoint as runApp, but setting and time are nested under scheduling_param as type and
     * time, and the reply goes to a different listener.
     */
    public void runAppSchedule(String uuid, int setting, long time) {
        ALinkRequest request = new ALinkRequest("appstore/runApp");
        Map<String, Object> params = new HashMap();
        params.put("uuid", uuid);
        params.put("app_id", Integer.valueOf(this.appId));
        Map<String, Object> schedule = new HashMap();
        schedule.put("type", Integer.valueOf(setting));
        schedule.put("time", Long.valueOf(time));
        params.put("scheduling_param", schedule);
        request.setParams(params);
        (new ALinkBusiness(new CookbookDetailRunResultAltListener(this))).request(request);
    }

    public void markFavoriteApp() {
        ALinkRequest request = new ALinkRequest("appstore/markFavoriteApp");
        Map<String, Object> params = new HashMap();
        params.put("app_id", Integer.valueOf(this.appId));
        request.setParams(params);
        (new ALinkBusiness(new CookbookDetailMarkFavoriteListener(this))).request(request);
    }

    public void unMarkFavoriteApp() {
        ALinkRequest request = new ALinkRequest("appstore/unMarkFavoriteApp");
        Map<String, Object> params = new HashMap();
        params.put("app_id", Integer.valueOf(this.appId));
        request.setParams(params);
        (new ALinkBusiness(new CookbookDetailUnmarkFavoriteListener(this))).request(request);
    }

    public void getUserAppDevice() {
        ALinkRequest request = new ALinkRequest("appstore/getUserAppDevice");
        Map<String, Object> params = new HashMap();
        params.put("app_category", Integer.valueOf(1));
        params.put("app_id", Integer.valueOf(this.appId));
        request.setParams(params);
        (new ALinkBusiness(new CookbookDetailUserAppDeviceListener(this))).request(request);
    }

    public void getAppSchedulingParams() {
        ALinkRequest request = new ALinkRequest("appstore/getAppSchedulingParams");
        Map<String, Object> params = new HashMap();
        params.put("app_category", Integer.valueOf(1));
        params.put("app_id", Integer.valueOf(this.appId));
        request.setParams(params);
        (new ALinkBusiness(new CookbookDetailSchedulingParamsListener(this))).request(request);
    }

    /**
     * Walks the response JSON through result then data, re-serializes that object and parses it. A
     * missing level or a parse failure throws, is caught and logged, and yields null, so callers
     * must null-check.
     */
    private CookbookDetailModel parseDetail(ALinkResponse aLinkResponse) {
        CookbookDetailModel detailModel = null;

        try {
            detailModel = CookbookDetailModel.parse(ALinkResponse.getJSONObject(aLinkResponse).getJSONObject("result")
                    .getJSONObject("data").toJSONString());
        } catch (Exception e) {
            ALog.d("CookbookDetailPresenter", "parseCookbookDetail(), parse error");
        }

        return detailModel;
    }

    /**
     * Needs a non-empty model. A cached modelConfig is returned to the view at once without a
     * request; otherwise the config is fetched over HTTP from a model-specific URL using the
     * stored context.
     */
    private void loadConfigFromUrl() {
        if(!TextUtils.isEmpty(this.model)) {
            if(this.modelConfig != null) {
                this.view.loadModelConfigSucc(this.modelConfig);
            } else {
                ARequest request = new ARequest();
                request.data = DetailUrlProvider.getConfigUrl(this.model);
                (new HttpRequestClient(context)).request(request, new CookbookDetailModelConfigListener(this));
            }
        }

    }

    /**
     * Shares the modelConfig cache with loadConfigFromUrl, so whichever source filled it first is
     * replayed here. Otherwise it asks the appstore service for the model config with app_category
     * 1.
     */
    private void loadConfigFromServer() {
        if(!TextUtils.isEmpty(this.model)) {
            if(this.modelConfig != null) {
                this.view.loadModelConfigSucc(this.modelConfig);
            } else {
                ALinkRequest request = new ALinkRequest("appstore/getAppModelConfig");
                Map<String, Object> params = new HashMap();
                params.put("app_category", Integer.valueOf(1));
                params.put("model", this.model);
                request.setParams(params);
                (new ALinkBusiness(new CookbookDetailModelConfigALinkListener(this))).request(request);
            }
        }

    }

    /**
     * Runs only when targetKey is non-empty and the view holder accepts the detail model. For
     * targetKey "a_b_c" the type is "c". A key with fewer than three parts makes the split index
     * throw, which is caught and logged, so no request is sent.
     */
    private void loadOperationConfig3(CookbookDetailModel model) {
        if(!TextUtils.isEmpty(this.targetKey) && CBDetailOperationViewHolder.shouldShouldExtra(model)) {
            try {
                // the third "_"-separated part of the target key selects the operation data
                String type = this.targetKey.split("_")[2];
                if(!TextUtils.isEmpty(type)) {
                    ARequest request = new ARequest();
                    // The type is appended to the query string as is, and the response goes to the
                    // operation-config listener.
                    request.data = "http://operations.example/cookbookdata.php?type=" + type;
                    (new HttpRequestClient(this.context)).request(request, new CookbookDetailOperationConfigListener(this));
                }
            } catch (Exception e) {
                ALog.d("CookbookDetailPresenter", "loadOperationConfig()");
            }
        }

    }
}
