// Stand-in for the account SDK's RPC service: only the members this project calls.
package com.alibaba.sdk.android.rpc;

import com.alibaba.sdk.android.rpc.model.RpcRequest;

public interface RpcService {
    /** Sends the request and returns the raw JSON answer. */
    String invoke(RpcRequest request);
}
