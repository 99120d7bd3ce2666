// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ali.user.mobile.base.helper.ActivityUIHelper;

/**
 * Base of the sign-in pages' fragments: the host activity, its fragment manager and dialog
 * helper; afterViews runs once the subclass has bound its views and then binds the page's
 * security watchers (initPageViews).
 */
public class BaseFragment extends Fragment {
    protected BaseFragmentActivity mAttachedActivity;
    protected Activity attachedAtcitity;
    protected FragmentManager mFragmentManager;
    protected ActivityUIHelper mActivityHelper;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        attachedAtcitity = activity;
        if (activity instanceof BaseFragmentActivity) {
            mAttachedActivity = (BaseFragmentActivity) activity;
        }
        if (activity instanceof FragmentActivity) {
            mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        }
        mActivityHelper = new ActivityUIHelper(activity);
    }

    protected void afterViews() {
        initPageViews();
    }

    protected void initPageViews() {
    }

    protected void showInputMethodPannel(View view) {
        if (mAttachedActivity != null) {
            mAttachedActivity.showInputMethodPannel(view);
        }
    }

    /** Hides the soft keyboard that the view's window shows. */
    protected void closeInputMethod(View view) {
        if (view != null && getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    protected void showProgress(String msg) {
        if (mAttachedActivity != null) {
            mAttachedActivity.showProgress(msg);
        }
    }

    protected void dismissProgress() {
        if (mAttachedActivity != null) {
            mAttachedActivity.dismissProgressDialog();
        }
    }

    protected void dismissAlertDialog() {
        if (mAttachedActivity != null) {
            mAttachedActivity.dismissAlertDialog();
        }
    }

    @Override
    public void onDestroy() {
        if (mActivityHelper != null) {
            mActivityHelper.finish();
        }
        super.onDestroy();
    }
}
