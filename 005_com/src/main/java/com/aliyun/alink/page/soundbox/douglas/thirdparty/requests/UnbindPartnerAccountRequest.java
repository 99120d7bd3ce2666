/*
 * Builds an "unbindPartnerAccount" request whose single parameter, the provider id, is put into
 * the inherited paramMap by a chainable setter.
 */
package com.aliyun.alink.page.soundbox.douglas.thirdparty.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;

/**
 * 取消绑定第三方账号
 */

public class UnbindPartnerAccountRequest extends DRequest {
    public UnbindPartnerAccountRequest() {
        setSubMethod("unbindPartnerAccount");
    }

    public UnbindPartnerAccountRequest setProvider(Provider provider) {
        // A null provider fails here on getId().
        paramMap.put("provider", provider.getId());
        return this;
    }
}
