// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc.protocol.securityjson;

import com.ali.user.mobile.rpc.protocol.json.JsonDeserializer;

import java.lang.reflect.Type;

/** Reads the response of a signed RPC call like any JSON one. */
public class SecurityDeserializer extends JsonDeserializer {
    public SecurityDeserializer(Type type, String data) {
        super(type, data);
    }
}
