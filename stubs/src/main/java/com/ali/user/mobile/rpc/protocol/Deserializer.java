// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc.protocol;

/** Turns the response body into the RPC method's return value. */
public interface Deserializer {
    Object parser();
}
