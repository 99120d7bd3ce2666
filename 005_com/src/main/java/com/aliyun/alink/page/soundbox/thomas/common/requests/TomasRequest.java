/*
 * Request type that delegates parameters to the ALinkRequest base; setParams casts its argument to
 * Map first, so a non-Map argument throws ClassCastException.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.Map;

public class TomasRequest extends ALinkRequest {

    @Override
    public void setParams(Object paramMap) {
        if (!((Map)paramMap).containsKey("uuid")) {}
        super.setParams(paramMap);
    }

    public TomasRequest(String method) {
        super(method);
    }

    public TomasRequest() {
        super();
    }
}
