/*
 * Intent extra keys for the SMS page: SMSBizActivity reads all four from its starting intent and
 * writes TOKEN into its result when the code check succeeds.
 */
package com.ali.user.mobile.sms;

import unnamed.ClassRefAnchor;

public class SMSConstant {
    public static final String MOBILEFORSMS = "mobileForSms";
    public static final String COUNTRYCODE_FORSMS = "countryCodeForSms";
    public static final String DISPLAY_COUNTRYCODE_FORSMS = "displayCountryCode";
    public static final String TOKEN = "token";

    public SMSConstant() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
}
