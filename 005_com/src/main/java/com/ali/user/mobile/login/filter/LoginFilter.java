/*
 * Declares one check that takes a login response's data and answers true or false, for callers
 * that run it on that response.
 */
package com.ali.user.mobile.login.filter;

import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;

import unnamed.ClassRefAnchor;

/**
 * Login filter
 */
public interface LoginFilter {
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * Filter judgment
     *
     * @param loginResponseData response data
     */
    boolean filter(MtopMloginServiceLoginResponseData loginResponseData);
}
