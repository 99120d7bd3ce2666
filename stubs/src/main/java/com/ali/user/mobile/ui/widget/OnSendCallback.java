// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.ui.widget;

/** Asked to send a check code; tells the result back through the callback. */
public interface OnSendCallback {
    void onSend(SendResultCallback callback);
}
