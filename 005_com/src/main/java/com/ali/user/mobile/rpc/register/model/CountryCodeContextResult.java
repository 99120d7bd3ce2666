/*
 * Result of the registration init-context call, as MtopRegisterInitcontextResponseData declares: a
 * session id plus country codes grouped into NameGroupedCountryCode entries.
 */
package com.ali.user.mobile.rpc.register.model;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class CountryCodeContextResult implements IMTOPDataObject{
	public String sessionId;
    public List<NameGroupedCountryCode> countrycodes;

    public CountryCodeContextResult() {
        // never runs; only references the class
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
}
