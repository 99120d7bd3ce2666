/*
 * Payload of the getSsoViewInfo reply: a bean with public accountName and logo strings, both null
 * until assigned.
 */
package com.taobao.android.ssologinwrapper.remote.getssoviewinfo;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginSsoGetSsoViewInfoResponseData implements IMTOPDataObject {
	
    public String accountName;
    public String logo;

    public ComTaobaoMtopLoginSsoGetSsoViewInfoResponseData() {
        // never runs; only keeps a reference to ClassRefAnchor
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
}
