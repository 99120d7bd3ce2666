/*
 * Payload of a getWapLoginCookies response, which is an array of strings.
 */
package com.taobao.login4android.biz.getWapCookies.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginGetWapLoginCookiesResponseData implements IMTOPDataObject {
    /**
     * Public and not set by this class, so it may be null. Check it before indexing.
     */
    public String[] result;

    public ComTaobaoMtopLoginGetWapLoginCookiesResponseData() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
}
