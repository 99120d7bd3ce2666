/*
 * Payload of a getAlipayCookies response, which is an array of strings.
 */
package com.taobao.login4android.biz.getAlipayCookies.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginGetAlipayCookiesResponseData implements IMTOPDataObject {
    /**
     * Public and never assigned here, so it is null until filled from outside. Callers should
     * check for null and for an empty array.
     */
    public String[] returnValue;

    public ComTaobaoMtopLoginGetAlipayCookiesResponseData() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
}
