// Stand-in for the account SDK's RPC request: only the members this project calls.
package com.alibaba.sdk.android.rpc.model;

import java.util.Map;

public class RpcRequest {
    public String target;
    public String version;
    public Map<String, ?> params;
}
