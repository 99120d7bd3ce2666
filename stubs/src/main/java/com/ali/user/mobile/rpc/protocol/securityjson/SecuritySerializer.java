// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc.protocol.securityjson;

import com.ali.user.mobile.rpc.protocol.json.JsonSerializer;

/** The JSON request body of the signed RPC calls (signing is left to the gateway stand-in). */
public class SecuritySerializer extends JsonSerializer {
    public SecuritySerializer(String operationType, Object params) {
        super(0, operationType, params);
    }
}
