// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.model;

/** A web page of the account centre to open: its URL, whether it needs the session, the request code. */
public class UrlParam {
    public String url;
    public String uccNeedSession;
    public int requestCode;
}
