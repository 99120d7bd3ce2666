/*
 * Builds an "unbindPartnerAccount" call whose only parameter is the provider id; setProvider
 * returns the request for chaining and needs a non-null provider.
 */
package com.aliyun.alink.page.soundbox.douglas.thirdparty.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;

public class UnbindPartnerAccountRequest extends DRequest {
    public UnbindPartnerAccountRequest() {
        setSubMethod("unbindPartnerAccount");
    }

    public UnbindPartnerAccountRequest setProvider(Provider provider) {
        paramMap.put("provider", provider.getId());
        return this;
    }
}
