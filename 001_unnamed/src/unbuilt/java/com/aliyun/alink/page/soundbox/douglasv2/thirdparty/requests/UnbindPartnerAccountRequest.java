/*
 * Builds the "unbindPartnerAccount" request. Its only parameter is the provider id set through
 * setProvider.
 */
package com.aliyun.alink.page.soundbox.douglasv2.thirdparty.requests;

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
