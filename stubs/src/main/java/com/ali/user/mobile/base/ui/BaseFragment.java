// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.base.ui;

import android.content.DialogInterface;
import android.view.View;

/** Base of the newer sign-in fragments: a layout, its views bound by initViews, and the host's dialogs. */
public abstract class BaseFragment extends com.ali.user.mobile.base.BaseFragment {
    protected abstract int getLayoutContent();

    protected abstract void initViews(View view);

    protected void toast(String message, int duration) {
        mActivityHelper.toast(message, duration);
    }

    protected void alert(String title, String message, String positiveText, DialogInterface.OnClickListener positive,
            String negativeText, DialogInterface.OnClickListener negative) {
        mActivityHelper.alert(title, message, positiveText, positive, negativeText, negative);
    }
}
