// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.callback;

import com.ali.user.mobile.rpc.RpcResponse;

/** The answer of a sign-in service call, on the main thread: taken, refused, or not had at all. */
public interface RpcRequestCallback {
    void onSuccess(RpcResponse response);

    void onSystemError(RpcResponse response);

    void onError(RpcResponse response);
}
