// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.common;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.domain.MethodEnum;

/** The transport options of one call. */
public class MtopNetworkProp {
    public String ttid;
    public MethodEnum method = MethodEnum.GET;
    public String customDomain;
    public int bizId;
    public String reqUserId;
    public String mtopSignAppkey;
    public EnvModeEnum envMode = EnvModeEnum.ONLINE;
    public Map<String, String> requestHeaders = new HashMap<String, String>();
}
