// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.intf;

import java.util.Map;

import mtopsdk.mtop.common.ApiID;
import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.common.MtopNetworkProp;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.ReflectUtil;

/** Collects the options of one call and sends it; the answer comes back through the listener. */
public class MtopBuilder {
    public MtopRequest request;
    public final MtopNetworkProp mtopProp = new MtopNetworkProp();
    protected final Mtop mtop;
    protected MtopListener listener;
    protected Object reqContext;

    public MtopBuilder(IMTOPDataObject pojo, String ttid) {
        this(Mtop.instance(null), pojo, ttid);
    }

    public MtopBuilder(MtopRequest request, String ttid) {
        this(Mtop.instance(null), request, ttid);
    }

    MtopBuilder(Mtop mtop, IMTOPDataObject pojo, String ttid) {
        this(mtop, ReflectUtil.convertToMtopRequest(pojo), ttid);
    }

    MtopBuilder(Mtop mtop, MtopRequest request, String ttid) {
        this.mtop = mtop;
        this.request = request;
        this.mtopProp.ttid = ttid;
    }

    public MtopBuilder addListener(MtopListener listener) {
        this.listener = listener;
        return this;
    }

    public MtopBuilder reqContext(Object reqContext) {
        this.reqContext = reqContext;
        return this;
    }

    public MtopBuilder reqMethod(MethodEnum method) {
        if (method != null) {
            mtopProp.method = method;
        }
        return this;
    }

    public MtopBuilder setCustomDomain(String domain) {
        mtopProp.customDomain = domain;
        return this;
    }

    public MtopBuilder headers(Map<String, String> headers) {
        if (headers != null) {
            mtopProp.requestHeaders.putAll(headers);
        }
        return this;
    }

    public MtopBuilder setBizId(int bizId) {
        mtopProp.bizId = bizId;
        return this;
    }

    public MtopBuilder setReqUserId(String userId) {
        mtopProp.reqUserId = userId;
        return this;
    }

    /** Sends the call and waits for the answer (off the main thread). */
    public MtopResponse syncRequest() {
        return LocalCloud.get().answer(mtop, request);
    }

    public Object getReqContext() {
        return reqContext;
    }

    public MtopListener getListener() {
        return listener;
    }

    /** Sends the call; the listener hears the answer later on the cloud's worker thread. */
    public ApiID asyncRequest() {
        return new ApiID(LocalCloud.get().send(mtop, this));
    }
}
