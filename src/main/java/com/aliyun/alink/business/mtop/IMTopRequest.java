package com.aliyun.alink.business.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * A request bean sent through MTopBusiness. Its fields are the API's data; the request context
 * is the JSON-RPC envelope (request id and time) that MTopBusiness fills in when empty.
 */
public interface IMTopRequest extends IMTOPDataObject {
    String getRequestContext();

    void setRequestContext(String requestContext);
}
