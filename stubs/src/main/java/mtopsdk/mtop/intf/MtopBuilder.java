// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.intf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.common.ApiID;
import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.util.ReflectUtil;

/** Collects the options of one call and sends it; the answer comes back through the listeners. */
public class MtopBuilder {
    public MtopRequest request;
    protected final Mtop mtop;
    protected String ttid;
    protected String customDomain;
    protected Object reqContext;
    protected MethodEnum method = MethodEnum.GET;
    protected final Map<String, String> headers = new HashMap<String, String>();
    protected final List<MtopListener> listeners = new ArrayList<MtopListener>();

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
        this.ttid = ttid;
    }

    public MtopBuilder addListener(MtopListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    public MtopBuilder reqContext(Object reqContext) {
        this.reqContext = reqContext;
        return this;
    }

    public MtopBuilder reqMethod(MethodEnum method) {
        if (method != null) {
            this.method = method;
        }
        return this;
    }

    public MtopBuilder setCustomDomain(String domain) {
        this.customDomain = domain;
        return this;
    }

    public MtopBuilder headers(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return this;
    }

    public Object getReqContext() {
        return reqContext;
    }

    public List<MtopListener> getListeners() {
        return new ArrayList<MtopListener>(listeners);
    }

    /** Sends the call; the listeners hear the answer later on the cloud's worker thread. */
    public ApiID asyncRequest() {
        return new ApiID(LocalCloud.get().send(mtop, this));
    }
}
