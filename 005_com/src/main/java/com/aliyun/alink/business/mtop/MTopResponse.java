/*
 * Response type for mtop calls: data holds the parsed MTopResponseData, while the transient fields
 * reqContext and originalMtopResponse carry per-call context and the SDK's own response object.
 */
package com.aliyun.alink.business.mtop;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class MTopResponse extends BaseOutDo {
    public transient Object reqContext;

    public transient MtopResponse originalMtopResponse = null;

    public MTopResponseData data;

    @Override
    public Object getData() {
        return data;
    }


    /**
     * Success requires a non-null payload whose code is exactly the string "1000"; a null data or
     * any other code is a failure.
     */
    public boolean isSuccess() {
        return (data != null && "1000".equals(data.code));
    }

    public boolean isNetworkError() {
        return (originalMtopResponse != null && originalMtopResponse.isNetworkError());
    }
}
