// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc.transport;

/** Sends one request body and answers the response body. */
public interface RpcCaller {
    Object call();
}
