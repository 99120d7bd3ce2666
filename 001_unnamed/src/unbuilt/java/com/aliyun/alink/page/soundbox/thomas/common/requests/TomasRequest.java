/*
 * Request type with pass-through constructors. setParams casts its argument to Map, so a non-Map
 * value throws ClassCastException before delegating.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.Map;

public class TomasRequest extends ALinkRequest {
    @Override
    public void setParams(Object params) {
        if (! ((Map) params).containsKey("uuid")) {
        }
        super.setParams(params);

    }

    public TomasRequest(String method) {
        super(method);
    }

    public TomasRequest() {
        super();
    }
}
