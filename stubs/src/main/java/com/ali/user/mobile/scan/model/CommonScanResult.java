// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.scan.model;

/** The texts of the QR login confirm page, or the web page to go to. */
public class CommonScanResult {
    public String titleMsg;
    public String subTitleMsg;
    public String confirmMsg;
    public String h5Url;
}
