/*
 * Payload type for the invalidSsoToken reply. It declares no fields, so its only role is to give
 * the typed reply a concrete data class.
 */
package com.taobao.android.ssologinwrapper.remote.invalidssotoken;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginSsoInvalidSsoTokenResponseData implements IMTOPDataObject
{
    public ComTaobaoMtopLoginSsoInvalidSsoTokenResponseData()
    {
        // never runs; only keeps a reference to ClassRefAnchor
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
}
