// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.scan.model;

/** A scanned login QR code (its short URL as the key) and the app that scanned it. */
public class CommonScanParam {
    public String key;
    public String appName;
    public int currentSite;
    public String dailyDomain;
    public String preDomain;
    public String onlineDomain;
    public boolean youkuNotNeedUpgrade;
}
