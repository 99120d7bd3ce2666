/*
 * Builds the "unbindPartnerAccount" sub-request, whose only parameter is the provider id that
 * setProvider writes into the inherited paramMap.
 */
package com.aliyun.alink.page.soundbox.thirdparty.requests;

import com.aliyun.alink.page.soundbox.base.requests.DRequest;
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
