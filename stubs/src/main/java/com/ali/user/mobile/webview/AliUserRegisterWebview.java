// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.webview;

/** The register service's web page (a phone number already taken, or the nick to choose). */
public class AliUserRegisterWebview extends WebViewActivity {
}
