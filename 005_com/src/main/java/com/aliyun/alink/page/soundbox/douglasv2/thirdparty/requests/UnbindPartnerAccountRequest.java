/*
 * Builds an "unbindPartnerAccount" request whose only parameter is the provider's id, set through
 * the chainable setProvider.
 */
package com.aliyun.alink.page.soundbox.douglasv2.thirdparty.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;

/**
 * 解绑定第三方平台
 */
public class UnbindPartnerAccountRequest extends DRequest {
    public UnbindPartnerAccountRequest() {
        setSubMethod("unbindPartnerAccount");
    }

    public UnbindPartnerAccountRequest setProvider(Provider provider) {
        // getId is called on the argument, so provider must not be null.
        paramMap.put("provider", provider.getId());
        return this;
    }
}
