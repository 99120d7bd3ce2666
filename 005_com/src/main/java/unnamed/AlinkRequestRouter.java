/*
 * Routes app requests either to typed MTop calls or to ALinkBusiness, and sends every reply
 * through one pair of callbacks. request() first maps the two device-status methods.
 * dispatchRequest() then maps the soundbox methods named by the params' "method" entry. Anything
 * not mapped, or whose mapping throws, goes through ALinkBusiness and is recorded as pending.
 * MtopResponseListener turns MTop replies into ALinkResponse and hands them to the router's own
 * onSuccess and onFailed, which clear the pending request, adjust failure messages and forward to
 * the optional listener. While a request is pending, any new request is refused.
 */
package unnamed;

import android.text.TextUtils;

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
import com.aliyun.alink.utils.ALog;

import java.util.Map;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDeviceGetStatusRequest;
import cyvolor.mtop.alink.app.soundbox.core.MtopAlinkAppCoreDeviceSetStatusRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalChannelAddRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalChannelDelRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalChannelDetailListGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalChannelDetailTopRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalChannelDetailUpdateRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalChannelTopRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalCollectionDetailListGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalCollectionListByTagGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalItemFromFavRemoveRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalItemTofavAddRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalLyricsGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalMyChannelListGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalPlayItemDetailGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalPlayListGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalQuickPlayRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalRecordDetailAddRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalSearchRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalThomasConfigGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalThomasHomeGetRequest;
import cyvolor.mtop.alink.app.soundbox.func.MtopAlinkPalThomasSearchRequest;

/**
 * Acts as the listener of its own ALinkBusiness and as the outer end of every
 * MtopResponseListener, so both transports report to the same onSuccess and onFailed.
 */
public class AlinkRequestRouter implements ALinkBusiness.IListener {

    /**
     * Built with this router as its listener, so replies to requests sent through it arrive in
     * onSuccess and onFailed below.
     */
    private ALinkBusiness business = new ALinkBusiness(this);
    /**
     * Receives every reply after the router has processed it; when null, failures are shown as a
     * toast, successes are dropped and needUISafety reports false.
     */
    private ALinkBusiness.IListener listener;

    /**
     * Set only for requests sent through ALinkBusiness and cleared when onSuccess or onFailed
     * reports that request. While it is non-null, every new request is refused with a toast,
     * including MTop requests that never set it.
     */
    private ALinkRequest pendingRequest;

    /**
     * Without a listener, failures are only toasted and successes go nowhere.
     */
    public AlinkRequestRouter() {
        this(null);
    }

    public AlinkRequestRouter(ALinkBusiness.IListener l) {
        this.listener = l;
    }

    public ALinkBusiness.IListener getListener() {
        return this.listener;
    }

    public void setListener(ALinkBusiness.IListener listener) {
        this.listener = listener;
    }

    /**
     * Entry point for all requests. The device-status methods are matched on request.getMethod(),
     * while dispatchRequest matches soundbox methods on the "method" entry of the params map, so
     * the two checks look at different fields. Each MTop path returns early. If building one
     * throws, for example because params is not a Map or uuid is not a String, the exception is
     * swallowed and the request continues to the next check and finally to ALinkBusiness.
     */
    public void request(ALinkRequest request) {
        // The busy check applies to every request, including ones that would go over MTop and
        // never set pendingRequest themselves.
        if (pendingRequest != null) {
            ToastHelperHolder.instance().toast(AlinkApplication.getInstance(), "请求执行中，请稍后再试");
            return;
        }
        if ("setDeviceStatus".equalsIgnoreCase(request.getMethod())) {
            try {

                // The whole params map, uuid entry included, is serialized as the setParams
                // payload, while uuid is also sent on its own.
                Map params = (Map) request.getParams();
                String uuid = (String) params.get("uuid");
                MtopAlinkAppCoreDeviceSetStatusRequest mtopRequest = new MtopAlinkAppCoreDeviceSetStatusRequest();
                mtopRequest.setUuid(uuid);
                mtopRequest.setSetParams(JSON.toJSONString(params));
                // The listener keeps the original ALinkRequest, so the caller's callbacks receive
                // the request it issued, not the MTop one.
                MTopBusiness mTopBusiness = new MTopBusiness(new MtopResponseListener(request));
                mTopBusiness.request(mtopRequest, null);
                return;
            } catch (Exception e) {
            }
        }
        // Also reached when setDeviceStatus did not match or threw; getDeviceStatus sends only the
        // uuid and ignores any other params.
        if ("getDeviceStatus".equalsIgnoreCase(request.getMethod())) {
            try {
                Map params = (Map) request.getParams();
                String uuid = (String) params.get("uuid");

                MtopAlinkAppCoreDeviceGetStatusRequest mtopRequest = new MtopAlinkAppCoreDeviceGetStatusRequest();
                mtopRequest.setUuid(uuid);
                MTopBusiness mTopBusiness = new MTopBusiness(new MtopResponseListener(request));
                mTopBusiness.request(mtopRequest, null);
                return;
            } catch (Exception e) {
            }
        }
        // Soundbox methods are sent over MTop; everything else goes through ALinkBusiness
        if (!dispatchRequest(request)) {
            // Recorded before sending so the reply can be matched by id. It stays set until
            // onSuccess or onFailed sees a request with the same id or a null request.
            pendingRequest = request;
            // The reply comes back through this router's onSuccess or onFailed, since business was
            // built with this as its listener.
            business.request(request);
        }
    }

    @Override
    public void onSuccess(final ALinkRequest request, final ALinkResponse response) {
        // Cleared first, so a listener that issues a follow-up request from this callback is not
        // refused as busy. ALinkBusiness hands back a copy of the pending request with its id; a
        // reply to an MTop request carries another id and leaves the pending one in place.
        if (request == null || pendingRequest != null && pendingRequest.getId().equals(request.getId())) {
            pendingRequest = null;
        }

        // Called after clearing, so the listener finds the router ready for its next request.
        if (listener != null) {
            listener.onSuccess(request, response);
        }
    }

    @Override
    public void onFailed(final ALinkRequest request, ALinkResponse response) {
        // Cleared before the listener runs, for the same reasons as in onSuccess.
        if (request == null || pendingRequest != null && pendingRequest.getId().equals(request.getId())) {
            pendingRequest = null;
        }
        // A response built by convertResponse whose data could not be read gets an empty result.
        if (response.getResult() == null) {
            response.setResult(new ALinkResponse.Result());
        }
        // Two failure codes get their description replaced before delivery: the network-error code
        // gets the localized network-lost string, and code 2019 gets a fixed busy message. Any
        // other code keeps the server's description. TextUtils.equals also copes with a null code.
        if (TextUtils.equals("INVOKE_NET_ERROR", response.getResult().code)) {
            response.getResult().description = AlinkApplication.getInstance().getString(R.string.error_network_lost);
        } else if ("2019".equals(response.getResult().code)) {
            response.getResult().description = "亲，忙不过来了，稍后再试试吧";
        }

        // Without a listener the failure is still surfaced, as a toast of the possibly replaced
        // description.
        if (listener != null) {
            listener.onFailed(request, response);
        } else {
            ToastHelperHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }
    }

    /**
     * MTop listeners delegate here too, so both transports share the listener's answer.
     */
    @Override
    public boolean needUISafety() {
        return listener != null ? listener.needUISafety() : false;
    }

    /**
     * Returns true only when an MTop request was actually sent. false means either the method is
     * not a soundbox method or building its request threw, for example on a param of the wrong
     * type. In both cases the caller sends the request through ALinkBusiness instead. Matching is
     * case-insensitive, and a null method simply matches nothing, since equalsIgnoreCase on a
     * literal returns false for null.
     */
    private boolean dispatchRequest(final ALinkRequest request) {
        try {
            // Params that are null or not a Map throw here and are caught by the outer catch, so
            // the method returns false.
            Map params = (Map) request.getParams();
            String method = (String) params.get("method");
            if ("addItemToFav".equalsIgnoreCase(method)) {
                try {
                    // Logged before the params are read, so a log line also appears for calls that
                    // later throw and fall back to ALinkBusiness.
                    logRequest("addItemToFav");

                    String uuid = (String) params.get("uuid");
                    String itemId = (String) params.get("itemId");

                    MtopAlinkPalItemTofavAddRequest mtopRequest = new MtopAlinkPalItemTofavAddRequest();
                    mtopRequest.setUuid(uuid);
                    // Every soundbox request also carries the logged-in user's auid from
                    // LoginBusiness.
                    mtopRequest.setAuid(LoginBusiness.getAuid());
                    mtopRequest.setItemId(itemId);

                    MTopBusiness mTopBusiness = new MTopBusiness(new MtopResponseListener(request));
                    mTopBusiness.request(mtopRequest, null);
                    return true;
                } catch (Exception e) {
                }
            } else if ("delChannelDetail".equalsIgnoreCase(method)) {
                try {
                    logRequest("delChannelDetail");

                    String uuid = (String) params.get("uuid");
                    String channelId = (String) params.get("channelId");
                    Object metaList = params.get("metaList");
                    // metaList is round-tripped through JSON so any list form becomes a JSONArray.
                    // Only the first element's itemId is used. An empty or missing list, or a
                    // first element that is not an object, throws here and the request falls back
                    // to ALinkBusiness.
                    JSONObject obj = (JSONObject) JSONArray.parseArray(JSON.toJSONString(metaList)).get(0);
                    String itemId = (String) obj.get("itemId");

                    // Deleting a channel detail is sent as the same remove-from-favorites request
                    // that removeItemFromFav uses, with the channel id taken from params.
                    MtopAlinkPalItemFromFavRemoveRequest mtopRequest = new MtopAlinkPalItemFromFavRemoveRequest();
                    mtopRequest.setUuid(uuid);
                    mtopRequest.setAuid(LoginBusiness.getAuid());
                    mtopRequest.setChannelId(channelId);
                    mtopRequest.setItemId(itemId);

                    MTopBusiness mTopBusiness = new MTopBusiness(new MtopResponseListener(request));
                    mTopBusiness.request(mtopRequest, null);
                    return true;
                } catch (Exception e) {
                }
            } else if ("addChannelDetail".equalsIgnoreCase(method)) {
                try {
                    logRequest("addChannelDetail");

                    String uuid = (String) params.get("uuid");
                    // String.valueOf accepts a numeric or string channelId. A missing one becomes
                    // the text "null", which Long.valueOf below rejects with
                    // NumberFormatException, so the request falls back.
                    String channelId = String.valueOf(params.get("channelId"));
                    String channelType = (String) params.get("channelType");
                    String metaList = JSON.toJSONString(params.get("metaList"));

                    MtopAlinkPalRecordDetailAddRequest mtopRequest = new MtopAlinkPalRecordDetailAddRequest();
                    mtopRequest.setUuid(uuid);
                    // Unlike the other branches, this request takes a numeric auid, channelId and
                    // channelType, so each is parsed here. Any non-numeric value throws and the
                    // method returns false. channelType must arrive as a String, since it is cast
                    // before it is parsed.
                    mtopRequest.setAuid(Long.valueOf(LoginBusiness.getAuid()));
                    mtopRequest.setChannelId(Long.valueOf(channelId));
                    mtopRequest.setChannelType(Integer.valueOf(channelType));
                    mtopRequest.setMetaListStr(metaList);
                    MTopBusiness mTopBusiness = new MTopBusiness(new MtopResponseListener(request));
                    mTopBusiness.request(mtopRequest, null);
                    return true;
                } catch (Exception e) {
                }
            } else if ("addChannel".equalsIgnoreCase(method)) {
                try {

                    logRequest("addChannel");

                    String uuid = (String) params.get("uuid");
                    String itemId = (String) params.get("itemId");

                    MtopAlinkPalChannelAddRequest mtopRequest = new MtopAlinkPalChannelAddRequest();
                    mtopRequest.setUuid(uuid);
                    mtopRequest.setAuid(LoginBusiness.getAuid());
                    mtopRequest.setItemId(itemId);

                    MTopBusiness mTopBusiness = new MTopBusiness(new MtopResponseListener(request));
                    mTopBusiness.request(mtopRequest, null);
                    return true;
                } catch (Exception e) {
                }
            } else if ("delChannel".equalsIgnoreCase(method)) {
                try {
                    logRequest("delChannel");

                    String uuid = (String) params.get("uuid");
                    // The cast and unboxing need a Long value. An Integer, a String or a missing
                    // channelId throws, and the request goes through ALinkBusiness instead.
                    long channelId = (Long) params.get("channelId");

                    MtopAlinkPalChannelDelRequest mtopRequest = new MtopAlinkPalChannelDelRequest();
                    mtopRequest.setUuid(uuid);
                    mtopRequest.setAuid(LoginBusiness.getAuid());
                    mtopRequest.setChannelId(channelId);

                    MTopBusiness mTopBusiness = new MTopBusiness(new MtopResponseListener(request));
                    mTopBusiness.request(mtopRequest, null);
                    return true;
                } catch (Exception e) {
                }
            } else if ("getChannelDetailList".equalsIgnoreCase(method)) {
                try {
                    logRequest("getChannelDetailList");

                    String uuid = (String) params.get("uuid");
                    String from = (String) params.get("from");
                    // The paging values from, size and direct are passed through as strings; a
                    // numeric value stored in the map fails the cast and makes the whole branch
                    // fall back.
                    String size = (String) params.get("size");
                    String direct = (String) params.get("direct");
                    String channelId = (String) params.get("channelId");
                    String channelType = (String) params.get("channelType");
                    // Every value, ids included, is cast to String, so callers must put these
                    // entries in the map as strings. Absent entries are passed to the setters as
                    // null.
                    String collectionId = (String) params.get("collectionId");

                    MtopAlinkPalChannelDetailListGetRequest mtopRequest = new MtopAlinkPalChannelDetailListGetRequest();
                    mtopRequest.setUuid(uuid);
                    mtopRequest.setAuid(LoginBusiness.getAuid());
                    mtopRequest.setFrom(from);
                    mtopRequest.setSize(size);
                    mtopRequest.setDirect(direct);
                    mtopRequest.setChannelId(channelId);
                    mtopRequest.setChannelType(channelType);
                    mtopRequest.setCollectionId(collectionId);
                    MTopBusiness mTopBusiness = new MTopBusiness(new MtopResponseListener(request));
                    mTopBusiness.request(mtopRequest, null);
                    return true;
                } catch (Exception e) {
                }
            } else if ("getCollectionDetailList".equalsIgnoreCase(method)) {
                try {
                    logRequest("getCollectionDetailList");

                    String uuid = (String) params.get("uuid");
                    String from = (String) params.get("from");
                    String size = (String) params.get("size");
                    String direct = (String) params.get("direct");
                    String collectionId = (String) params.get("collectionId");

                    MtopAlinkPalCollectionDetailListGetRequest mtopRequest = new MtopAlinkPalCollectionDetailListGetRequest();
                    mtopRequest.setUuid(uuid);
                    mtopRequest.setAuid(LoginBusiness.getAuid());
                    mtopRequest.setFrom(from);
                    mtopRequest.setSize(size);
                    mtopRequest.setDirect(direct);
                    mtopRequest.setCollectionId(collectionId);
                    MTopBusiness mTopBusiness = new MTopBusiness(new MtopResponseListener(request));
                    mTopBusiness.request(mtopRequest, null);
                    return true;
                } catch (Exception e) {
                }
            } else if ("getCollectionListByTag".equalsIgnoreCase(method)) {
                try {
                    logRequest("getCollectionListByTag");

                    // Uses the same paging fields as the other list calls, plus provider, tagCode
                    // and type to pick collections; absent entries are sent as null.
                    String uuid = (String) params.get("uuid");
                    String from = (String) params.get("from");
                    String size = (String) params.get("size");
                    String direct = (String) params.get("direct");
                    String provider = (String) params.get("provider");
                    String tagCode = (String) params.get("tagCode");
                    String type = (String) params.get("type");

                    MtopAlinkPalCollectionListByTagGetRequest mtopRequest = new MtopAlinkPalCollectionListByTagGetRequest();
                    mtopRequest.setUuid(uuid);
                    mtopRequest.setAuid(LoginBusiness.getAuid());
                    mtopRequest.setFrom(from);
                    mtopRequest.setSize(size);
                    mtopRequest.setDirect(direct);
                    mtopRequest.setProvider(provider);
                    mtopRequest.setTagCode(tagCode);
                    mtopRequest.setType(type);
                    MTopBusiness mTopBusiness = new MTopBusiness(new MtopResponseListener(request));
                    mTopBusiness.request(mtopRequest, null);
                    return true;
                } catch (Exception e) {
                }
            } else if ("getLyrics".equalsIgnoreCase(method)) {

                try {
                    logRequest("getLyrics");

                    String uuid = (String) params.get("uuid");
                    String itemId = (String) params.get("itemId");

                    MtopAlinkPalLyricsGetRequest mtopRequest = new MtopAlinkPalLyricsGetRequest();
                    mtopRequest.setUuid(uuid);
                    mtopRequest.setAuid(LoginBusiness.getAuid());
                    mtopRequest.setItemId(itemId);
                    MTopBusiness mTopBusiness = new MTopBusiness(new MtopResponseListener(request));
                    mTopBusiness.request(mtopRequest, null);
                    return true;
                } catch (Exception e) {
                }
            } else if ("getMyChannelList".equalsIgnoreCase(method)) {
                try {
                    logRequest("getMyChannelList");

                    // Needs only the device uuid and the user's auid.
                    String uuid = (String) params.get("uuid");

                    MtopAlinkPalMyChannelListGetRequest mtopRequest = new MtopAlinkPalMyChannelListGetRequest();
                    mtopRequest.setUuid(uuid);
                    mtopRequest.setAuid(LoginBusiness.getAuid());

                    MTopBusiness mTopBusiness = new MTopBusiness(new MtopResponseListener(request));
                    mTopBusiness.request(mtopRequest, null);
                    return true;
                } catch (Exception e) {
                }
            } else if ("getPlayItemDetail".equalsIgnoreCase(method)) {
                try {
                    logRequest("getPlayItemDetail");
                    String uuid = (String) params.get("uuid");
                    String itemId = (String) params.get("itemId");
                    // itemId, collectionId and channelId are passed as given; unlike quickPlay, no
                    // value is defaulted.
                    String collectionId = (String) params.get("collectionId");
                    String channelId = (String) params.get("channelId");

                    MtopAlinkPalPlayItemDetailGetRequest mtopRequest = new MtopAlinkPalPlayItemDetailGetRequest();
                    mtopRequest.setUuid(uuid);
                    mtopRequest.setAuid(LoginBusiness.getAuid());
                    mtopRequest.setItemId(itemId);
                    mtopRequest.setCollectionId(collectionId);
                    mtopRequest.setChannelId(channelId);
                    MTopBusiness mTopBusiness = new MTopBusiness(new MtopResponseListener(request));
                    mTopBusiness.request(mtopRequest, null);
                    return true;
                } catch (Exception e) {
                }
            } else if ("getPlayList".equalsIgnoreCase(method)) {
                try {

                    logRequest("getPlayList");

                    String uuid = (String) params.get("uuid");
                    String from = (String) params.get("from");
                    String size = (String) params.get("size");
                    String direct = (String) params.get("direct");
                    String channelId = (String) params.get("channelId");
                    String itemId = (String) params.get("itemId");
                    // Without an itemId, the from value doubles as the item id. For example, from
                    // "20" with no itemId sends both from and itemId as "20".
                    if (itemId == null) {
                        itemId = from;
                    }

                    MtopAlinkPalPlayListGetRequest mtopRequest = new MtopAlinkPalPlayListGetRequest();
                    mtopRequest.setUuid(uuid);
                    mtopRequest.setAuid(LoginBusiness.getAuid());
                    mtopRequest.setFrom(from);
                    mtopRequest.setSize(size);
                    mtopRequest.setDirect(direct);
                    mtopRequest.setChannelId(channelId);
                    mtopRequest.setItemId(itemId);
                    MTopBusiness mTopBusiness = new MTopBusiness(new MtopResponseListener(request));
                    mTopBusiness.request(mtopRequest, null);
                    return true;
                } catch (Exception e) {
                }
            } else if ("getThomasConfig".equalsIgnoreCase(method)) {
                try {

                    logRequest("getThomasConfig");

                    String uuid = (String) params.get("uuid");
                    // model is the only extra field this config request takes besides uuid and
                    // auid.
                    String model = (String) params.get("model");

                    MtopAlinkPalThomasConfigGetRequest mtopRequest = new MtopAlinkPalThomasConfigGetRequest();
                    mtopRequest.setUuid(uuid);
                    mtopRequest.setAuid(LoginBusiness.getAuid());
                    mtopRequest.setModel(model);
                    MTopBusiness mTopBusiness = new MTopBusiness(new MtopResponseListener(request));
                    mTopBusiness.request(mtopRequest, null);
                    return true;
                } catch (Exception e) {
                }
            } else if ("getThomasHome".equalsIgnoreCase(method)) {
                try {

                    logRequest("getThomasHome");

                    String uuid = (String) params.get("uuid");

                    MtopAlinkPalThomasHomeGetRequest mtopRequest = new MtopAlinkPalThomasHomeGetRequest();
                    mtopRequest.setUuid(uuid);
                    mtopRequest.setAuid(LoginBusiness.getAuid());
                    MTopBusiness mTopBusiness = new MTopBusiness(new MtopResponseListener(request));
                    mTopBusiness.request(mtopRequest, null);
                    return true;
                } catch (Exception e) {
                }
            } else if ("quickPlay".equalsIgnoreCase(method)) {
                try {
                    logRequest("quickPlay");

                    String uuid = (String) params.get("uuid");
                    String itemId = (String) params.get("itemId");
                    String collectionId = (String) params.get("collectionId");
                    String auditionType = (String) params.get("auditionType");
                    // A missing itemId or collectionId is sent as "0" rather than null.
                    if (itemId == null) {
                        itemId = "0";
                    }
                    MtopAlinkPalQuickPlayRequest mtopRequest = new MtopAlinkPalQuickPlayRequest();
                    mtopRequest.setUuid(uuid);
                    mtopRequest.setAuid(LoginBusiness.getAuid());
                    mtopRequest.setItemId(itemId);
                    mtopRequest.setCollectionId(collectionId == null ? "0" : collectionId);
                    mtopRequest.setAuditionType(auditionType);

                    MTopBusiness mTopBusiness = new MTopBusiness(new MtopResponseListener(request));
                    mTopBusiness.request(mtopRequest, null);
                    return true;
                } catch (Exception e) {
                }
            } else if ("removeItemFromFav".equalsIgnoreCase(method)) {
                try {
                    logRequest("removeItemFromFav");

                    String uuid = (String) params.get("uuid");
                    String itemId = (String) params.get("itemId");
                    String channelId = (String) params.get("channelId");
                    // channelId defaults to "0" when absent; delChannelDetail instead always sends
                    // the value from params.
                    if (channelId == null) {
                        channelId = "0";
                    }
                    MtopAlinkPalItemFromFavRemoveRequest mtopRequest = new MtopAlinkPalItemFromFavRemoveRequest();
                    mtopRequest.setUuid(uuid);
                    mtopRequest.setAuid(LoginBusiness.getAuid());
                    mtopRequest.setItemId(itemId);
                    mtopRequest.setChannelId(channelId);

                    MTopBusiness mTopBusiness = new MTopBusiness(new MtopResponseListener(request));
                    mTopBusiness.request(mtopRequest, null);
                    return true;
                } catch (Exception e) {
                }
            } else if ("search".equalsIgnoreCase(method)) {
                try {
                    logRequest("search");

                    String uuid = (String) params.get("uuid");
                    // Same paging and filter fields as thomasSearch, but a missing channelId stays
                    // null here.
                    String from = (String) params.get("from");
                    String size = (String) params.get("size");
                    String direct = (String) params.get("direct");
                    String channelId = (String) params.get("channelId");
                    String keyWords = (String) params.get("keyWords");
                    String provider = (String) params.get("provider");
                    String type = (String) params.get("type");
                    MtopAlinkPalSearchRequest mtopRequest = new MtopAlinkPalSearchRequest();
                    mtopRequest.setUuid(uuid);
                    mtopRequest.setAuid(LoginBusiness.getAuid());
                    mtopRequest.setFrom(from);
                    mtopRequest.setSize(size);
                    mtopRequest.setDirect(direct);
                    mtopRequest.setChannelId(channelId);
                    mtopRequest.setKeyWords(keyWords);
                    mtopRequest.setProvider(provider);
                    mtopRequest.setType(type);

                    MTopBusiness mTopBusiness = new MTopBusiness(new MtopResponseListener(request));
                    mTopBusiness.request(mtopRequest, null);
                    return true;
                } catch (Exception e) {
                }
            } else if ("thomasSearch".equalsIgnoreCase(method)) {
                try {
                    logRequest("thomasSearch");

                    String uuid = (String) params.get("uuid");
                    String from = (String) params.get("from");
                    String size = (String) params.get("size");
                    String direct = (String) params.get("direct");
                    String channelId = (String) params.get("channelId");
                    // thomasSearch defaults a missing channelId to "0", which the plain search
                    // branch does not do.
                    if (channelId == null) {
                        channelId = "0";
                    }
                    String keyWords = (String) params.get("keyWords");
                    String provider = (String) params.get("provider");
                    String type = (String) params.get("type");
                    MtopAlinkPalThomasSearchRequest mtopRequest = new MtopAlinkPalThomasSearchRequest();
                    mtopRequest.setUuid(uuid);
                    mtopRequest.setAuid(LoginBusiness.getAuid());
                    mtopRequest.setFrom(from);
                    mtopRequest.setSize(size);
                    mtopRequest.setDirect(direct);
                    mtopRequest.setChannelId(channelId);
                    mtopRequest.setKeyWords(keyWords);
                    mtopRequest.setProvider(provider);
                    mtopRequest.setType(type);

                    MTopBusiness mTopBusiness = new MTopBusiness(new MtopResponseListener(request));
                    mTopBusiness.request(mtopRequest, null);
                    return true;
                } catch (Exception e) {
                }
            } else if ("topChannelDetail".equalsIgnoreCase(method)) {

                try {
                    logRequest("topChannelDetail");

                    String uuid = (String) params.get("uuid");
                    String itemId = (String) params.get("itemId");
                    String channelId = (String) params.get("channelId");

                    MtopAlinkPalChannelDetailTopRequest mtopRequest = new MtopAlinkPalChannelDetailTopRequest();
                    mtopRequest.setUuid(uuid);
                    mtopRequest.setAuid(LoginBusiness.getAuid());
                    mtopRequest.setItemId(itemId);
                    mtopRequest.setChannelId(channelId);

                    MTopBusiness mTopBusiness = new MTopBusiness(new MtopResponseListener(request));
                    mTopBusiness.request(mtopRequest, null);
                    return true;
                } catch (Exception e) {
                }
            } else if ("topChannel".equalsIgnoreCase(method)) {
                try {
                    logRequest("topChannel");

                    String uuid = (String) params.get("uuid");
                    String channelId = (String) params.get("channelId");

                    MtopAlinkPalChannelTopRequest mtopRequest = new MtopAlinkPalChannelTopRequest();
                    mtopRequest.setUuid(uuid);
                    mtopRequest.setAuid(LoginBusiness.getAuid());
                    mtopRequest.setChannelId(channelId);

                    MTopBusiness mTopBusiness = new MTopBusiness(new MtopResponseListener(request));
                    mTopBusiness.request(mtopRequest, null);
                    return true;
                } catch (Exception e) {
                }
            } else if ("updateChannelDetail".equalsIgnoreCase(method)) {
                try {
                    logRequest("updateChannelDetail");

                    String uuid = (String) params.get("uuid");
                    String channelId = (String) params.get("channelId");
                    // metaList is serialized to a JSON string as in addChannelDetail; unlike
                    // delChannelDetail, the whole list is sent.
                    String metaList = JSON.toJSONString(params.get("metaList"));

                    MtopAlinkPalChannelDetailUpdateRequest mtopRequest = new MtopAlinkPalChannelDetailUpdateRequest();
                    mtopRequest.setUuid(uuid);
                    mtopRequest.setAuid(LoginBusiness.getAuid());
                    mtopRequest.setChannelId(channelId);
                    mtopRequest.setMetaListStr(metaList);

                    MTopBusiness mTopBusiness = new MTopBusiness(new MtopResponseListener(request));
                    mTopBusiness.request(mtopRequest, null);
                    return true;
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        // Reached when no method matched or a branch threw.
        return false;
    }

    /**
     * Logs each MTop dispatch at info level under a fixed tag, so the log shows which route a
     * request took.
     */
    private void logRequest(String method) {
        ALog.i("TALinkBusiness", "Mtop request: " + method);
    }

    /**
     * Adapts MTop callbacks to the router's ALinkBusiness callbacks. One instance is made per MTop
     * request and keeps the ALinkRequest it came from, which is what the router and its listener
     * receive; the IMTopRequest passed to the callbacks is not used.
     */
    class MtopResponseListener implements MTopBusiness.IListener {

        ALinkRequest request;

        public MtopResponseListener(ALinkRequest request) {
            this.request = request;
        }

        /**
         * Never returns null. If the data is not an MTopResponseData or is null, the returned
         * response has no result; onFailed in the router then gives it an empty one.
         */
        ALinkResponse convertResponse(MTopResponse response) {
            ALinkResponse tmp = new ALinkResponse();
            try {
                // The server's code, description, msg and data are copied unchanged, so the code
                // checks in the router's onFailed see the MTop code directly.
                MTopResponseData data = (MTopResponseData) response.getData();
                ALinkResponse.Result result = new ALinkResponse.Result();
                result.code = data.code;
                result.description = data.description;
                result.msg = data.msg;
                result.data = data.data;

                // Set only after all four fields were read, so a failure part way leaves no
                // partial result.
                tmp.setResult(result);
            } catch (Exception e) {
            }
            return tmp;
        }

        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            ALinkResponse ALinkResponse = convertResponse(response);
            AlinkRequestRouter.this.onSuccess(this.request, ALinkResponse);
        }

        @Override
        public void onFailed(IMTopRequest request, MTopResponse response) {
            // The raw MTop response is logged at error level before conversion, so its details are
            // kept even though only four fields are passed on.
            ALog.e("TALinkBusiness", response.toString());
            ALinkResponse ALinkResponse = convertResponse(response);
            AlinkRequestRouter.this.onFailed(this.request, ALinkResponse);
        }

        @Override
        public boolean needUISafety() {
            // Delegates to the router, which in turn asks its listener.
            return AlinkRequestRouter.this.needUISafety();
        }
    }

}
