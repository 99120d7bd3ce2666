/*
 * Sends each ALinkRequest either as a typed MTop request or through ALinkBusiness, then funnels
 * every reply back through one pair of callbacks. request() first turns away new work while an
 * ALinkBusiness request is still pending. It then turns the two device-status methods, and a set
 * of "method" names read from the params map, into MTop requests; an inner adapter converts their
 * replies into ALinkResponses. Anything unmatched, or whose MTop request throws while being built,
 * goes to ALinkBusiness and holds the single pending slot until its reply comes. onSuccess and
 * onFailed free that slot and pass the reply on to an optional listener. onSuccess also posts a
 * LoveCurrentItemEvent when the reply concerns the device's current item, and onFailed shows a
 * toast when no listener is set.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.business.mtop.MTopResponseData;
import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.base.events.LoveCurrentItemEvent;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.DeleteFromQueueRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.RunningItem;
import com.aliyun.alink.page.soundbox.douglas.home.request.LoveAudioRequest;
import com.aliyun.alink.page.soundbox.douglas.play.requests.GetPlayModeRequest;
import com.aliyun.alink.page.soundbox.douglas.program.requests.SubscribeProgramRequest;
import com.aliyun.alink.page.soundbox.douglas.program.requests.UnsubscribeProgramRequest;
import com.aliyun.alink.utils.ALog;

import java.util.Map;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDeviceGetStatusRequest;
import cyvolor.mtop.alink.app.soundbox.core.MtopAlinkAppCoreDeviceSetStatusRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalAccountSyncRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalAlbumDetailGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalAlbumListGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalBroadcastListGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalCasualListenListGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalChannelDetailListGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalChannelDetailTopRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalConfigGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalCurrentMusicBroadcastSetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalHomeGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalItemFromFavRemoveRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalLikeRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalLyricsGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalMusicBroadcastListGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalMyBroadcastListGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalMyFavoriteListGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalMySubcribedListGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalPartnerAccountUnbindRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalPlayListGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalPlayModeGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalPlayModeSetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalProgramDetailGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalProgramListGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalProgramSubcribeRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalProgramUnsubcribeRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalQuickPlayRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalRingTongListGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalSearchRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalSubcribedProgramListGetRequest;

/**
 * The dispatcher is its own ALinkBusiness listener and the target of every MtopListenerAdapter it
 * creates, so replies from both transports end in the same onSuccess and onFailed.
 */
public class ALinkDispatcher implements ALinkBusiness.IListener {
    /**
     * Built with this dispatcher as its listener, so every ALinkBusiness reply comes back into
     * onSuccess or onFailed below.
     */
    private ALinkBusiness business = new ALinkBusiness(this);
    /**
     * The single in-flight ALinkBusiness request; while it is non-null, request() refuses new
     * work. MTop-dispatched requests are never stored here.
     */
    private ALinkRequest pendingRequest;
    /**
     * Optional receiver of every reply; when null, failures are shown as a toast and needUISafety
     * answers false.
     */
    private ALinkBusiness.IListener listener;
    /**
     * Event target passed to every AlinkApplication.postEvent call in onSuccess; being static, it
     * is shared by all dispatcher instances and stays 0 until assigned.
     */
    public static int eventTarget;

    /**
     * With no listener, failures surface only as toasts.
     */
    public ALinkDispatcher() {
        this(null);
    }

    public ALinkDispatcher(ALinkBusiness.IListener listener) {
        this.listener = listener;
    }

    public ALinkBusiness.IListener getListener() {
        return listener;
    }

    /**
     * Callbacks read this field when a reply arrives, so a reply to a request sent earlier goes to
     * whatever listener is set at that moment.
     */
    public void setListener(ALinkBusiness.IListener listener) {
        this.listener = listener;
    }

    /**
     * The order is duplicate check, then the two device-status methods keyed on getMethod, then
     * the params-based MTop table, and finally ALinkBusiness; only the last step occupies the
     * pending slot.
     */
    public void request(ALinkRequest request) {
        // The check runs before any routing, so while an ALinkBusiness request is pending even a
        // request that would have gone to MTop is turned away.
        if (pendingRequest != null) {
            // A second play-mode query arriving while one is pending is dropped silently: its
            // caller gets neither onSuccess nor onFailed.
            if (pendingRequest instanceof GetPlayModeRequest && request instanceof GetPlayModeRequest) {
                // ignore
            } else {
                // This synthetic failure goes through onFailed for the new request, so the slot
                // held by the real in-flight request stays taken.
                onFailed(request, ALinkResponse.parse("{\"result\": {\"code\": \"DOUPLICATED_REQUEST\", \"msg\": \"duplicated request\", \"description\":\"请求执行中，请稍后再试\"}}"));
            }

            // Both the ignored and the rejected case end here, and nothing is sent.
            return;
        }

        // The method name is matched without regard to case, and the whole params map, uuid
        // included, is serialized to JSON as the MTop set params.
        if ("setDeviceStatus".equalsIgnoreCase(request.getMethod())) {
            try {
                // A params object that is not a Map, or is null, throws here; the catch below
                // swallows it and the request falls through to the later routing steps.
                Map params = (Map) request.getParams();
                String deviceId = (String) params.get("uuid");
                MtopAlinkAppCoreDeviceSetStatusRequest mtopAlinkAppCoreDeviceSetStatusRequest = new MtopAlinkAppCoreDeviceSetStatusRequest();
                mtopAlinkAppCoreDeviceSetStatusRequest.setUuid(deviceId);
                mtopAlinkAppCoreDeviceSetStatusRequest.setSetParams(JSON.toJSONString(params));

                MTopBusiness mTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mTopBusiness.request(mtopAlinkAppCoreDeviceSetStatusRequest, null);

                // The reply arrives through the adapter; pendingRequest is left untouched, so
                // other requests can be sent while this one runs.
                return;
            } catch (Exception exception) {

            }
        }
        // Also reached when building the setDeviceStatus request threw. Only the uuid is taken
        // from the params.
        if ("getDeviceStatus".equalsIgnoreCase(request.getMethod())) {
            try {
                Map params = (Map) request.getParams();
                String deviceId = (String) params.get("uuid");
                MtopAlinkAppCoreDeviceGetStatusRequest mtopAlinkAppCoreDeviceGetStatusRequest = new MtopAlinkAppCoreDeviceGetStatusRequest();
                mtopAlinkAppCoreDeviceGetStatusRequest.setUuid(deviceId);
                MTopBusiness mTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mTopBusiness.request(mtopAlinkAppCoreDeviceGetStatusRequest, null);

                return;
            } catch (Exception exception) {

            }
        }

        // dispatchMtopMethod returns false when no name matched or the matching branch threw, and
        // only then does ALinkBusiness get the request.
        if (!dispatchMtopMethod(request)) {
            // The slot is filled before sending, so the reply finds it held and clears it by id in
            // onSuccess or onFailed.
            pendingRequest = request;
            business.request(request);
        }
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        // The slot is cleared before any listener runs, so a listener may issue the next request
        // from inside its callback. ALinkBusiness hands back a copy of the pending request with its
        // id; a reply to an MTop request carries another id and leaves the pending one in place.
        if (request == null || pendingRequest != null && pendingRequest.getId().equals(request.getId())) {
            pendingRequest = null;
        }
        // The listener sees the response before any item event is posted below.
        if (listener != null) {
            listener.onSuccess(request, response);
        }

        RunningItem item;
        // Item events are posted only when the device status holds a current item; for MTop
        // replies the request passed in is the caller's original, so its context is available
        // here.
        if (DeviceHolder.getInstance().getDeviceStatus().getItem() != null) {
            item = DeviceHolder.getInstance().getDeviceStatus().getItem();

            // Requests flagged sendFromBottomBar post no event from here.
            if (request.getContext() instanceof LoveAudioRequest
                    && !((LoveAudioRequest) request.getContext()).sendFromBottomBar) {
                LoveAudioRequest loveAudioRequest = (LoveAudioRequest) request.getContext();

                // For item type 2 the love is matched on collection id: a current item of type 2
                // with collection 42 and a LoveAudioRequest for collection 42 posts a true event.
                if (2 == item.getItemType()
                        && item.getCollectionId() == loveAudioRequest.collectionId()) {
                    AlinkApplication.postEvent(eventTarget,LoveCurrentItemEvent.build(true));
                }
                // For item types 1 and 3 the match is on item id instead, so at most one of these
                // two blocks fires for a given item.
                if ((1 == item.getItemType()
                        || 3 == item.getItemType())
                        && item.getId() == loveAudioRequest.itemId()) {
                    AlinkApplication.postEvent(eventTarget,LoveCurrentItemEvent.build(true));
                }
            }

            // Removing the current item's id from the queue posts a false event, clearing its
            // loved state.
            if (request.getContext() instanceof DeleteFromQueueRequest
                    && !((DeleteFromQueueRequest) request.getContext()).sendFromBottomBar) {
                DeleteFromQueueRequest deleteFromQueueRequest = (DeleteFromQueueRequest) request.getContext();

                if (item.getId() == deleteFromQueueRequest.itemId()) {
                    AlinkApplication.postEvent(eventTarget,LoveCurrentItemEvent.build(false));
                }
            }

            // A subscribe posts true when the program id equals the current item's collection id,
            // whatever the item type.
            if (request.getContext() instanceof SubscribeProgramRequest
                    && !((SubscribeProgramRequest) request.getContext()).sendFromBottomBar) {
                SubscribeProgramRequest subscribeProgramRequest = (SubscribeProgramRequest) request.getContext();

                if (item.getCollectionId() == subscribeProgramRequest.programId()) {
                    AlinkApplication.postEvent(eventTarget,LoveCurrentItemEvent.build(true));
                }
            }

            // The mirror of the subscribe case: a matching unsubscribe posts false.
            if (request.getContext() instanceof UnsubscribeProgramRequest
                    && !((UnsubscribeProgramRequest) request.getContext()).sendFromBottomBar) {
                UnsubscribeProgramRequest unsubscribeProgramRequest = (UnsubscribeProgramRequest) request.getContext();

                if (item.getCollectionId() == unsubscribeProgramRequest.programId()) {
                    AlinkApplication.postEvent(eventTarget,LoveCurrentItemEvent.build(false));
                }
            }

        }
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        // The slot is cleared only by a failure of the pending request, as in onSuccess, so a
        // failure raised locally for another request leaves it taken.
        if (request == null || pendingRequest != null && pendingRequest.getId().equals(request.getId())) {
            pendingRequest = null;
        }

        // A failure response with no result gets an empty one.
        if(response.getResult() == null) {
            response.setResult(new ALinkResponse.Result());
        }
        // TextUtils.equals and the constant-first equals below accept a null code, which leaves
        // the description as it is; only the description is replaced, while code and msg pass
        // through unchanged.
        if(TextUtils.equals("INVOKE_NET_ERROR", response.getResult().code)) {
            // The network-error text comes from the app's string resources, so it follows the
            // device locale.
            response.getResult().description = AlinkApplication.getInstance().getString(ResourceIds.stringIds.error_network_lost);
        }else if("2019".equals(response.getResult().code)) {
            response.getResult().description = "亲，忙不过来了，稍后再试试吧";
        }

        // The listener receives the response with any description rewrite already applied.
        if (listener != null) {
            listener.onFailed(request, response);
        } else {
            // Without a listener the rewritten description is shown as a long toast through the
            // activity's shared toast helper.
            DougActivity.getToast().toast(AlinkApplication.getInstance(),
                    response.getResult().description, Toast.LENGTH_LONG);
        }

    }

    /**
     * Each MtopListenerAdapter asks this same method, so both transports follow the current
     * listener's choice.
     */
    @Override
    public boolean needUISafety() {
        return listener != null ? listener.needUISafety() : false;
    }

    /**
     * 拦截一些原本alink走mtop的部分
     *
     * @return true if the request was handled here
     */
    private boolean dispatchMtopMethod(ALinkRequest request) {
        // True means an MTop request was sent or a failure was already reported through onFailed;
        // false tells request() to send the request through ALinkBusiness instead. A branch that
        // throws falls through to the final return with false.
        boolean dispatched = false;
        String method = "";
        Map params;
        // unpack params, break if error
        try {
            // Null params or a non-Map throws and gives false; an absent "method" key yields null,
            // which matches no branch because equalsIgnoreCase(null) is false.
            params = (Map) request.getParams();
            method = (String) params.get("method");
        } catch (Exception e) {
            return dispatched;
        }

        // Method names are matched without regard to case, and only the first match runs.
        if ("getLyrics".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("getLyrics");

                // Every value is cast to String; a number stored under a key throws
                // ClassCastException, which sends the request on to ALinkBusiness.
                String uuid = (String) params.get("uuid");
                String itemId = (String) params.get("itemId");
                MtopAlinkPalLyricsGetRequest mtopAlinkPalGetLyricsRequest = new MtopAlinkPalLyricsGetRequest();
                mtopAlinkPalGetLyricsRequest.setUuid(uuid);
                // The account id always comes from LoginBusiness, never from params, in every
                // branch of this method.
                mtopAlinkPalGetLyricsRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalGetLyricsRequest.setItemId(itemId);

                // A fresh MTopBusiness per call, with an adapter holding the original request, so
                // the reply reaches the outer callbacks with the caller's own request and context.
                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalGetLyricsRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("delChannelDetail".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("delChannelDetail");

                String uuid = (String) params.get("uuid");
                String channelId = (String) params.get("channelId");
                // metaList is serialized and parsed back as a JSONArray, and only the first
                // element is used: [{"itemId":"7"},{"itemId":"9"}] gives "7". An empty list throws
                // IndexOutOfBoundsException, caught below, so the request goes to ALinkBusiness.
                String itemId = (String) ((JSONObject) JSONArray.parseArray(JSON.toJSONString(params.get("metaList"))).get(0)).get("itemId");
                MtopAlinkPalItemFromFavRemoveRequest mtopAlinkPalDelChannelDetailRequest = new MtopAlinkPalItemFromFavRemoveRequest();
                mtopAlinkPalDelChannelDetailRequest.setUuid(uuid);
                mtopAlinkPalDelChannelDetailRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalDelChannelDetailRequest.setChannelId(channelId);
                mtopAlinkPalDelChannelDetailRequest.setItemId(itemId);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalDelChannelDetailRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("getAlbumDetail".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("getAlbumDetail");

                String uuid = (String) params.get("uuid");
                String albumId = (String) params.get("albumId");
                String from = (String) params.get("from");
                String size = (String) params.get("size");
                String direct = (String) params.get("direct");
                String provider = (String) params.get("provider");
                String type = (String) params.get("type");
                MtopAlinkPalAlbumDetailGetRequest mtopAlinkPalAlbumDetailGetRequest = new MtopAlinkPalAlbumDetailGetRequest();
                mtopAlinkPalAlbumDetailGetRequest.setUuid(uuid);
                mtopAlinkPalAlbumDetailGetRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalAlbumDetailGetRequest.setAlbumId(albumId);
                mtopAlinkPalAlbumDetailGetRequest.setFrom(from);
                mtopAlinkPalAlbumDetailGetRequest.setSize(size);
                mtopAlinkPalAlbumDetailGetRequest.setDirect(direct);
                mtopAlinkPalAlbumDetailGetRequest.setProvider(provider);
                mtopAlinkPalAlbumDetailGetRequest.setType(type);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalAlbumDetailGetRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("getAlbumList".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("getAlbumList");

                String uuid = (String) params.get("uuid");
                String from = (String) params.get("from");
                String size = (String) params.get("size");
                String direct = (String) params.get("direct");
                String provider = (String) params.get("provider");
                String categoryId = (String) params.get("categoryId");
                MtopAlinkPalAlbumListGetRequest mtopAlinkPalAlbumListGetRequest = new MtopAlinkPalAlbumListGetRequest();
                mtopAlinkPalAlbumListGetRequest.setUuid(uuid);
                mtopAlinkPalAlbumListGetRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalAlbumListGetRequest.setFrom(from);
                mtopAlinkPalAlbumListGetRequest.setSize(size);
                mtopAlinkPalAlbumListGetRequest.setDirect(direct);
                mtopAlinkPalAlbumListGetRequest.setProvider(provider);
                mtopAlinkPalAlbumListGetRequest.setCategoryId(categoryId);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalAlbumListGetRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("getBroadcastList".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("getBroadcastList");

                String uuid = (String) params.get("uuid");
                String from = (String) params.get("from");
                String size = (String) params.get("size");
                String direct = (String) params.get("direct");
                String provider = (String) params.get("provider");
                String categoryId = (String) params.get("categoryId");
                MtopAlinkPalBroadcastListGetRequest mtopAlinkPalBroadcastListGetRequest = new MtopAlinkPalBroadcastListGetRequest();
                mtopAlinkPalBroadcastListGetRequest.setUuid(uuid);
                mtopAlinkPalBroadcastListGetRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalBroadcastListGetRequest.setFrom(from);
                mtopAlinkPalBroadcastListGetRequest.setSize(size);
                mtopAlinkPalBroadcastListGetRequest.setDirect(direct);
                mtopAlinkPalBroadcastListGetRequest.setProvider(provider);
                mtopAlinkPalBroadcastListGetRequest.setCategoryId(categoryId);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalBroadcastListGetRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("getCasualListenList".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("getCasualListenList");

                String uuid = (String) params.get("uuid");
                String from = (String) params.get("from");
                String size = (String) params.get("size");
                String direct = (String) params.get("direct");
                MtopAlinkPalCasualListenListGetRequest mtopAlinkPalCasualListGetRequest = new MtopAlinkPalCasualListenListGetRequest();
                mtopAlinkPalCasualListGetRequest.setUuid(uuid);
                mtopAlinkPalCasualListGetRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalCasualListGetRequest.setFrom(from);
                mtopAlinkPalCasualListGetRequest.setSize(size);
                mtopAlinkPalCasualListGetRequest.setDirect(direct);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalCasualListGetRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("getChannelDetailList".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("getChannelDetailList");

                String uuid = (String) params.get("uuid");
                String from = (String) params.get("from");
                String size = (String) params.get("size");
                String direct = (String) params.get("direct");
                String channelId = (String) params.get("channelId");
                String channelType = (String) params.get("channelType");
                String collectionId = (String) params.get("collectionId");
                MtopAlinkPalChannelDetailListGetRequest mtopAlinkPalChannelDetailListGetRequest = new MtopAlinkPalChannelDetailListGetRequest();
                mtopAlinkPalChannelDetailListGetRequest.setUuid(uuid);
                mtopAlinkPalChannelDetailListGetRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalChannelDetailListGetRequest.setFrom(from);
                mtopAlinkPalChannelDetailListGetRequest.setSize(size);
                mtopAlinkPalChannelDetailListGetRequest.setDirect(direct);
                mtopAlinkPalChannelDetailListGetRequest.setChannelId(channelId);
                mtopAlinkPalChannelDetailListGetRequest.setChannelType(channelType);
                mtopAlinkPalChannelDetailListGetRequest.setCollectionId(collectionId);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalChannelDetailListGetRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("getConfig".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("getConfig");

                String uuid = (String) params.get("uuid");
                String model = (String) params.get("model");
                MtopAlinkPalConfigGetRequest mtopAlinkPalConfigGetRequest = new MtopAlinkPalConfigGetRequest();
                mtopAlinkPalConfigGetRequest.setUuid(uuid);
                mtopAlinkPalConfigGetRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalConfigGetRequest.setModel(model);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalConfigGetRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("getHome".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("getHome");

                String uuid = (String) params.get("uuid");
                String model = (String) params.get("model");
                MtopAlinkPalHomeGetRequest mtopAlinkPalHomeGetRequest = new MtopAlinkPalHomeGetRequest();
                mtopAlinkPalHomeGetRequest.setUuid(uuid);
                mtopAlinkPalHomeGetRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalHomeGetRequest.setModel(model);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalHomeGetRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("getMusicBroadcastList".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("getMusicBroadcastList");

                String uuid = (String) params.get("uuid");
                // An absent provider becomes "all"; a provider of "xm" is passed as given. The
                // null test reads the raw value, so a non-String still throws in the cast.
                String provider = params.get("provider") == null ? "all" : (String) params.get("provider");

                MtopAlinkPalMusicBroadcastListGetRequest mtopAlinkPalRequest = new MtopAlinkPalMusicBroadcastListGetRequest();
                mtopAlinkPalRequest.setUuid(uuid);
                mtopAlinkPalRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalRequest.setProvider(provider);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("getMyBroadcastList".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("getMyBroadcastList");

                String uuid = (String) params.get("uuid");
                String from = (String) params.get("from");
                String size = (String) params.get("size");
                String direct = (String) params.get("direct");
                String channelId = (String) params.get("channelId");
                MtopAlinkPalMyBroadcastListGetRequest mtopAlinkPalMyBroadcastListGetRequest = new MtopAlinkPalMyBroadcastListGetRequest();
                mtopAlinkPalMyBroadcastListGetRequest.setUuid(uuid);
                mtopAlinkPalMyBroadcastListGetRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalMyBroadcastListGetRequest.setFrom(from);
                mtopAlinkPalMyBroadcastListGetRequest.setSize(size);
                mtopAlinkPalMyBroadcastListGetRequest.setDirect(direct);
                mtopAlinkPalMyBroadcastListGetRequest.setChannelId(channelId);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalMyBroadcastListGetRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("getMyFavoriteList".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("getMyFavoriteList");

                String uuid = (String) params.get("uuid");
                String from = (String) params.get("from");
                String size = (String) params.get("size");
                String direct = (String) params.get("direct");
                String channelId = (String) params.get("channelId");
                MtopAlinkPalMyFavoriteListGetRequest mtopAlinkPalMyFavoriteListGetRequest = new MtopAlinkPalMyFavoriteListGetRequest();
                mtopAlinkPalMyFavoriteListGetRequest.setUuid(uuid);
                mtopAlinkPalMyFavoriteListGetRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalMyFavoriteListGetRequest.setFrom(from);
                mtopAlinkPalMyFavoriteListGetRequest.setSize(size);
                mtopAlinkPalMyFavoriteListGetRequest.setDirect(direct);
                mtopAlinkPalMyFavoriteListGetRequest.setChannelId(channelId);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalMyFavoriteListGetRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("getMySubcribedList".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("getMySubcribedList");

                String uuid = (String) params.get("uuid");
                String from = (String) params.get("from");
                String size = (String) params.get("size");
                String direct = (String) params.get("direct");
                String channelId = (String) params.get("channelId");
                MtopAlinkPalMySubcribedListGetRequest mtopAlinkPalMySubcribedListGetRequest = new MtopAlinkPalMySubcribedListGetRequest();
                mtopAlinkPalMySubcribedListGetRequest.setUuid(uuid);
                mtopAlinkPalMySubcribedListGetRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalMySubcribedListGetRequest.setFrom(from);
                mtopAlinkPalMySubcribedListGetRequest.setSize(size);
                mtopAlinkPalMySubcribedListGetRequest.setDirect(direct);
                mtopAlinkPalMySubcribedListGetRequest.setChannelId(channelId);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalMySubcribedListGetRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("getPlayList".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("getPlayList");

                String uuid = (String) params.get("uuid");
                String from = (String) params.get("from");
                String size = (String) params.get("size");
                String direct = (String) params.get("direct");
                String channelId = (String) params.get("channelId");
                // With no itemId, the from value is reused: from "12" and no itemId sends itemId
                // "12"; when both are absent, both are null.
                String itemId = (String) params.get("itemId") == null ? from : (String) params.get("itemId");
                MtopAlinkPalPlayListGetRequest mtopAlinkPalPlayListGetRequest = new MtopAlinkPalPlayListGetRequest();
                mtopAlinkPalPlayListGetRequest.setUuid(uuid);
                mtopAlinkPalPlayListGetRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalPlayListGetRequest.setFrom(from);
                mtopAlinkPalPlayListGetRequest.setSize(size);
                mtopAlinkPalPlayListGetRequest.setDirect(direct);
                mtopAlinkPalPlayListGetRequest.setChannelId(channelId);
                mtopAlinkPalPlayListGetRequest.setItemId(itemId);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalPlayListGetRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("getPlayMode".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("getPlayMode");

                String uuid = (String) params.get("uuid");
                String channelId = (String) params.get("channelId");
                String itemId = (String) params.get("itemId");
                String collectionId = (String) params.get("collectionId");
                String itemType = (String) params.get("itemType");
                MtopAlinkPalPlayModeGetRequest mtopAlinkPalPlayModeGetRequest = new MtopAlinkPalPlayModeGetRequest();
                mtopAlinkPalPlayModeGetRequest.setUuid(uuid);
                mtopAlinkPalPlayModeGetRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalPlayModeGetRequest.setChannelId(channelId);
                mtopAlinkPalPlayModeGetRequest.setItemId(itemId);
                mtopAlinkPalPlayModeGetRequest.setCollectionId(collectionId);
                mtopAlinkPalPlayModeGetRequest.setItemType(itemType);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalPlayModeGetRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("getProgramDetail".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("getProgramDetail");

                String uuid = (String) params.get("uuid");
                String outId = (String) params.get("outId");
                String from = (String) params.get("from");
                String size = (String) params.get("size");
                String direct = (String) params.get("direct");
                String provider = (String) params.get("provider");
                MtopAlinkPalProgramDetailGetRequest mtopAlinkPalProgramDetailGetRequest = new MtopAlinkPalProgramDetailGetRequest();
                mtopAlinkPalProgramDetailGetRequest.setUuid(uuid);
                mtopAlinkPalProgramDetailGetRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalProgramDetailGetRequest.setOutId(outId);
                mtopAlinkPalProgramDetailGetRequest.setFrom(from);
                mtopAlinkPalProgramDetailGetRequest.setSize(size);
                mtopAlinkPalProgramDetailGetRequest.setDirect(direct);
                mtopAlinkPalProgramDetailGetRequest.setProvider(provider);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalProgramDetailGetRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("getProgramList".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("getProgramList");

                String uuid = (String) params.get("uuid");
                String from = (String) params.get("from");
                String size = (String) params.get("size");
                String direct = (String) params.get("direct");
                String provider = (String) params.get("provider");
                String model = (String) params.get("model");
                String categoryId = (String) params.get("categoryId");
                MtopAlinkPalProgramListGetRequest mtopAlinkPalProgramListGetRequest = new MtopAlinkPalProgramListGetRequest();
                mtopAlinkPalProgramListGetRequest.setUuid(uuid);
                mtopAlinkPalProgramListGetRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalProgramListGetRequest.setFrom(from);
                mtopAlinkPalProgramListGetRequest.setSize(size);
                mtopAlinkPalProgramListGetRequest.setDirect(direct);

                mtopAlinkPalProgramListGetRequest.setProvider(provider);
                mtopAlinkPalProgramListGetRequest.setModel(model);
                mtopAlinkPalProgramListGetRequest.setCategoryId(categoryId);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalProgramListGetRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("getRingtongList".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("getRingtongList");

                String uuid = (String) params.get("uuid");
                String from = (String) params.get("from");
                String size = (String) params.get("size");
                String direct = (String) params.get("direct");
                String type = (String) params.get("type");

                // Any type other than the two below keeps this empty channel id.
                String channelId = "";
                // Unlike the method match, type is compared with case, and a null type throws
                // here, sending the request on to ALinkBusiness.
                if (type.equals("favorite")) {
                    // A missing required channel id is logged and reported to the caller through
                    // onFailed, and the request is reported as dispatched.
                    if (params.get("favoriteChannelId") == null) {
                        ALog.e("DougALinkBusiness", "need necessary argument \"favoriteChannelId\"");
                        onFailed(request, ALinkResponse.parse("{\"result\": {\"code\": \"MISSING_ARGUMENT\", \"msg\": \"need necessary argument favoriteChannelId\", \"description\":\"need necessary argument favoriteChannelId\"}}"));
                        // True stops request() from sending to ALinkBusiness; since this request
                        // never held the pending slot, onFailed leaves the slot alone.
                        dispatched = true;
                        return dispatched;
                    }

                    channelId = (String) params.get("favoriteChannelId");

                } else if (type.equals("broadcast")) {
                    // Same rule for the broadcast type with broadcastChannelId.
                    if (params.get("broadcastChannelId") == null) {
                        ALog.e("DougALinkBusiness", "need necessary argument \"broadcastChannelId\"");
                        onFailed(request, ALinkResponse.parse("{\"result\": {\"code\": \"MISSING_ARGUMENT\", \"msg\": \"need necessary argument broadcastChannelId\", \"description\":\"need necessary argument broadcastChannelId\"}}"));
                        dispatched = true;
                        return dispatched;
                    }
                    channelId = (String) params.get("broadcastChannelId");
                }

                MtopAlinkPalRingTongListGetRequest mtopAlinkPalRingTongListGetRequest = new MtopAlinkPalRingTongListGetRequest();
                mtopAlinkPalRingTongListGetRequest.setUuid(uuid);
                mtopAlinkPalRingTongListGetRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalRingTongListGetRequest.setFrom(from);
                mtopAlinkPalRingTongListGetRequest.setSize(size);
                mtopAlinkPalRingTongListGetRequest.setDirect(direct);

                // The one resolved id fills all three channel fields: type "favorite" with
                // favoriteChannelId "5" sets channelId, favoriteChannelId and broadcastChannelId
                // all to "5".
                mtopAlinkPalRingTongListGetRequest.setChannelId(channelId);
                mtopAlinkPalRingTongListGetRequest.setFavoriteChannelId(channelId);
                mtopAlinkPalRingTongListGetRequest.setBroadcastChannelId(channelId);
                mtopAlinkPalRingTongListGetRequest.setType(type);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalRingTongListGetRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("getSubcribedProgramList".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("getSubcribedProgramList");

                String uuid = (String) params.get("uuid");
                String from = (String) params.get("from");
                String size = (String) params.get("size");
                String direct = (String) params.get("direct");
                MtopAlinkPalSubcribedProgramListGetRequest mtopAlinkPalSubcribedProgramListGetRequest = new MtopAlinkPalSubcribedProgramListGetRequest();
                mtopAlinkPalSubcribedProgramListGetRequest.setUuid(uuid);
                mtopAlinkPalSubcribedProgramListGetRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalSubcribedProgramListGetRequest.setFrom(from);
                mtopAlinkPalSubcribedProgramListGetRequest.setSize(size);
                mtopAlinkPalSubcribedProgramListGetRequest.setDirect(direct);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalSubcribedProgramListGetRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("like".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("like");

                String uuid = (String) params.get("uuid");
                String itemId = (String) params.get("itemId");
                String collectionId = (String) params.get("collectionId");
                MtopAlinkPalLikeRequest mtopAlinkPalLikeRequest = new MtopAlinkPalLikeRequest();
                mtopAlinkPalLikeRequest.setUuid(uuid);
                mtopAlinkPalLikeRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalLikeRequest.setItemId(itemId);
                // An absent collectionId is sent as "0".
                mtopAlinkPalLikeRequest.setCollectionId(collectionId == null ? "0" : collectionId);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalLikeRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("quickPlay".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("quickPlay");

                String uuid = (String) params.get("uuid");
                String itemId = (String) params.get("itemId");
                String collectionId = (String) params.get("collectionId");
                String auditionType = (String) params.get("auditionType");

                MtopAlinkPalQuickPlayRequest mtopAlinkPalQuickPlayRequest = new MtopAlinkPalQuickPlayRequest();
                mtopAlinkPalQuickPlayRequest.setUuid(uuid);
                mtopAlinkPalQuickPlayRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalQuickPlayRequest.setItemId(itemId);
                // Same "0" default for an absent collectionId as in like.
                mtopAlinkPalQuickPlayRequest.setCollectionId(collectionId == null ? "0" : collectionId);
                mtopAlinkPalQuickPlayRequest.setAuditionType(auditionType);


                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalQuickPlayRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("search".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("search");

                String uuid = (String) params.get("uuid");
                String from = (String) params.get("from");
                String size = (String) params.get("size");
                String direct = (String) params.get("direct");
                String channelId = (String) params.get("channelId");
                String keyWords = (String) params.get("keyWords");
                String provider = (String) params.get("provider");
                String type = (String) params.get("type");
                MtopAlinkPalSearchRequest mtopAlinkPalSearchRequest = new MtopAlinkPalSearchRequest();
                mtopAlinkPalSearchRequest.setUuid(uuid);
                mtopAlinkPalSearchRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalSearchRequest.setFrom(from);
                mtopAlinkPalSearchRequest.setSize(size);
                mtopAlinkPalSearchRequest.setDirect(direct);
                mtopAlinkPalSearchRequest.setChannelId(channelId);

                mtopAlinkPalSearchRequest.setKeyWords(keyWords);
                mtopAlinkPalSearchRequest.setProvider(provider);
                mtopAlinkPalSearchRequest.setType(type);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalSearchRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("setCurrentMusicBroadcast".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("setCurrentMusicBroadcast");

                String uuid = (String) params.get("uuid");
                String id = (String) params.get("id");
                String provider = (String) params.get("provider");
                String play = (String) params.get("play");

                MtopAlinkPalCurrentMusicBroadcastSetRequest mtopAlinkPalRequest = new MtopAlinkPalCurrentMusicBroadcastSetRequest();
                mtopAlinkPalRequest.setUuid(uuid);
                mtopAlinkPalRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalRequest.setId(id);
                mtopAlinkPalRequest.setProvider(provider);
                mtopAlinkPalRequest.setPlay(play);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("setPlayMode".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("setPlayMode");

                String uuid = (String) params.get("uuid");
                String itemId = (String) params.get("itemId");
                String channelId = (String) params.get("channelId");
                String playMode = (String) params.get("playMode");

                MtopAlinkPalPlayModeSetRequest mtopAlinkPalRequest = new MtopAlinkPalPlayModeSetRequest();
                mtopAlinkPalRequest.setUuid(uuid);
                mtopAlinkPalRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalRequest.setItemId(itemId);
                mtopAlinkPalRequest.setChannelId(channelId);
                mtopAlinkPalRequest.setPlayMode(playMode);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("subcribeProgram".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("subcribeProgram");

                String uuid = (String) params.get("uuid");
                String programId = (String) params.get("programId");

                MtopAlinkPalProgramSubcribeRequest mtopAlinkPalRequest = new MtopAlinkPalProgramSubcribeRequest();
                mtopAlinkPalRequest.setUuid(uuid);
                mtopAlinkPalRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalRequest.setProgramId(programId);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("syncAccount".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("syncAccount");

                String uuid = (String) params.get("uuid");
                String uid = (String) params.get("uid");
                String provider = (String) params.get("provider");
                String channelId = (String) params.get("channelId");

                MtopAlinkPalAccountSyncRequest mtopAlinkPalRequest = new MtopAlinkPalAccountSyncRequest();
                mtopAlinkPalRequest.setUuid(uuid);
                mtopAlinkPalRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalRequest.setUid(uid);
                mtopAlinkPalRequest.setProvider(provider);
                mtopAlinkPalRequest.setChannelId(channelId);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("topChannelDetail".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("topChannelDetail");

                String uuid = (String) params.get("uuid");
                String itemId = (String) params.get("itemId");
                String channelId = (String) params.get("channelId");

                MtopAlinkPalChannelDetailTopRequest mtopAlinkPalRequest = new MtopAlinkPalChannelDetailTopRequest();
                mtopAlinkPalRequest.setUuid(uuid);
                mtopAlinkPalRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalRequest.setItemId(itemId);
                mtopAlinkPalRequest.setChannelId(channelId);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("unbindPartnerAccount".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("unbindPartnerAccount");

                String uuid = (String) params.get("uuid");
                String provider = (String) params.get("provider");

                MtopAlinkPalPartnerAccountUnbindRequest mtopAlinkPalRequest = new MtopAlinkPalPartnerAccountUnbindRequest();
                mtopAlinkPalRequest.setUuid(uuid);
                mtopAlinkPalRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalRequest.setProvider(provider);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalRequest, null);

                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        } else if ("unSubcribeProgram".equalsIgnoreCase(method)) {
            try {
                logMtopRequest("unSubcribeProgram");

                String uuid = (String) params.get("uuid");
                String programId = (String) params.get("programId");

                MtopAlinkPalProgramUnsubcribeRequest mtopAlinkPalRequest = new MtopAlinkPalProgramUnsubcribeRequest();
                mtopAlinkPalRequest.setUuid(uuid);
                mtopAlinkPalRequest.setAuid(LoginBusiness.getAuid());
                mtopAlinkPalRequest.setProgramId(programId);

                MTopBusiness mKeepLiveMTopBusiness = new MTopBusiness(new MtopListenerAdapter(request));
                mKeepLiveMTopBusiness.request(mtopAlinkPalRequest, null);
                dispatched = true;
                return dispatched;
            } catch (Exception exception) {

            }
        }

        // Reached only when no name matched or the matching branch threw, so the value here is
        // always false.
        return dispatched;
    }

    /**
     * Logged before a branch reads its params, so a branch that then throws and falls back to
     * ALinkBusiness still leaves this line in the log.
     */
    private void logMtopRequest(String reqName) {
        ALog.i("DougALinkBusiness", "Mtop request: " + reqName);
    }

    /**
     * Inner class, so each adapter reaches the dispatcher that created it and returns replies to
     * its callbacks.
     */
    class MtopListenerAdapter implements MTopBusiness.IListener {
        /**
         * The caller's original request, handed back unchanged to the outer callbacks, so id
         * matching and context checks see it.
         */
        ALinkRequest request;

        public MtopListenerAdapter(ALinkRequest request) {
            this.request = request;
        }

        /**
         * The method copies code, description, msg and data from the MTop response data. If
         * getData is not an MTopResponseData, or is null, the exception is swallowed and an
         * ALinkResponse with no result set is returned. onFailed then gives that response an
         * empty result.
         */
        ALinkResponse convertResponse(MTopResponse mTopResponse) {
            ALinkResponse aLinkResponse = new ALinkResponse();
            try {
                MTopResponseData mTopResponseData = (MTopResponseData) mTopResponse.getData();

                ALinkResponse.Result result = new ALinkResponse.Result();
                result.code = mTopResponseData.code;
                result.description = mTopResponseData.description;
                result.msg = mTopResponseData.msg;
                result.data = mTopResponseData.data;

                aLinkResponse.setResult(result);

            } catch (Exception exception) {

            }

            return aLinkResponse;
        }

        /**
         * Every MTop success is reported as an ALink success, whatever code the converted result
         * carries.
         */
        @Override
        public void onSuccess(IMTopRequest req, MTopResponse mTopResponse) {
            ALinkResponse aLinkResponse = convertResponse(mTopResponse);
            // Goes through the full outer path: slot check by id, the listener, then the item
            // events.
            ALinkDispatcher.this.onSuccess(request, aLinkResponse);
        }

        @Override
        public void onFailed(IMTopRequest req, MTopResponse mTopResponse) {
            // The raw MTop response is logged at error level before conversion, since conversion
            // keeps only four fields.
            ALog.e("DougALinkBusiness", mTopResponse.toString());
            ALinkResponse aLinkResponse = convertResponse(mTopResponse);
            // The outer onFailed fills in a null result and rewrites known codes before the
            // listener or a toast sees them.
            ALinkDispatcher.this.onFailed(request, aLinkResponse);
        }

        /**
         * Defers to the dispatcher, which in turn asks its current listener.
         */
        @Override
        public boolean needUISafety() {
            return ALinkDispatcher.this.needUISafety();
        }
    }
}
