/*
 * Request type that fixes its target call when it is constructed.
 */
package com.aliyun.alink.page.soundbox.thomas.record.requests;

import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;

public class GetCredentialRequest extends TRequest{
    /**
     * Each instance is preset to method audioser.appService with sub-method getCredential.
     */
    public GetCredentialRequest(){
        setMethod("audioser.appService");
        setSubMethod("getCredential");
    }
}
