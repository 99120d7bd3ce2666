/*
 * Captcha result returned by the image-check-code call: image and audio URLs, a session id, and a
 * flag telling whether the captcha must be checked.
 */
package com.ali.user.mobile.rpc.register.model;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class CaptchaResult implements IMTOPDataObject{
	public String audioUrl;
    public String imageUrl;
    public boolean needCheckCaptcha;
    public String sessionId;

    public CaptchaResult() {
        // never runs; only references the class
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
}
