// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc.protocol;

import java.util.Map;

/** Turns one RPC call into the request body. */
public interface Serializer {
    Object packet();

    void setExtParam(Map<String, Object> extParam);
}
