/*
 * Base activity that hands its alerts, toasts and progress dialog to a helper built in onCreate,
 * holds back a soft-keyboard request until the window has focus, and hides the keyboard when a
 * touch-down reaches the activity unhandled. When isLoginObserver is already true at onCreate, it
 * registers an in-process receiver that finishes the activity on the login-success action.
 * onDestroy releases the helper, drops the pending view and unregisters that receiver.
 */
package com.ali.user.mobile.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.ali.user.mobile.base.helper.ActivityUIHelper;
import com.pnf.dex2jar0;

import unnamed.ClassRefAnchor;

public class BaseFragmentActivity extends FragmentActivity {
    /**
     * Created in onCreate; alert, toast, showProgress and the dismiss methods use it without a
     * null check, so they must not be called before onCreate.
     */
    private ActivityUIHelper mActivityHelper;

    /**
     * View whose keyboard request is pending; waitForFocus marks the request and is cleared only
     * after the keyboard call succeeds.
     */
    private View waitForFocusView;
    boolean        waitForFocus;
    private boolean hasFocus;

    /**
     * Non-null only when registered in onCreate, which is how onDestroy knows whether to
     * unregister.
     */
    private BroadcastReceiver mLoginReceiver;

    /**
     * Read once in onCreate, so a subclass must set it before then; later changes do not register
     * or remove the receiver.
     */
    protected boolean isLoginObserver;

    public BaseFragmentActivity() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
        super.onCreate(savedInstanceState);
        
        mActivityHelper = new ActivityUIHelper(this);
        if (isLoginObserver) {
            mLoginReceiver = new BroadcastReceiver() {
                {
                    if (Boolean.FALSE) {
                        String.valueOf(ClassRefAnchor.class);
                    }
                }

                @Override
                public void onReceive(Context context, Intent intent) {
                    dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
                    String action = intent.getAction();
                    // Constant-first equals keeps a null action from throwing.
                    if ("com.ali.user.sdk.login.SUCCESS".equals(action)) {
                        finish();
                    }
                }
            };
            // The application context gives the same LocalBroadcastManager instance that onDestroy
            // uses to unregister.
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mLoginReceiver,
                new IntentFilter("com.ali.user.sdk.login.SUCCESS"));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Kept so showInputMethodPannel can tell whether to act now or defer.
        this.hasFocus = hasFocus;
        // Example: showInputMethodPannel runs before the window has focus, so the request is
        // stored; when focus arrives here, the stored view gets the keyboard.
        if (hasFocus && waitForFocus) {
            invokeInputMethod(waitForFocusView);
        }
    }

    /**
     * Shows the keyboard for textView now if the window has focus, otherwise stores it for
     * onWindowFocusChanged; a second deferred call replaces the stored view.
     */
    protected void showInputMethodPannel(View textView) {
        if (hasFocus) {
            // get focus
            invokeInputMethod(textView);
        } else {
            // wait for focus
            waitForFocus = true;
            waitForFocusView = textView;
        }
    }

    private void invokeInputMethod(final View textView) {
        dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
        Window win = getWindow();
        View v = win.getDecorView();
        // Posting to the decor view runs the work on the UI thread after messages already queued,
        // not inside the current call.
        v.post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    String.valueOf(ClassRefAnchor.class);
                }
            }

            @Override
            public void run() {
                dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
                try {

                    textView.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(textView, 0);
                    waitForFocus = false;
                    // The progress dialog is dismissed whenever the keyboard is shown; if any step
                    // throws, the error is only printed and waitForFocus stays set.
                    dismissProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Forwards unchanged to the helper.
     */
    public void alert(String title, String message, String unfoldedMerchantName, DialogInterface.OnClickListener positiveListener,
                      String positiveButText, DialogInterface.OnClickListener negativeListener) {
        dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
        mActivityHelper.alert(title, message, unfoldedMerchantName, positiveListener, positiveButText, negativeListener);
    }

    public void toast(final String toast, final int time) {
        mActivityHelper.toast(toast, time);
    }

    public void showProgress(final String msg) {
        mActivityHelper.showProgress(msg);
    }

    public void dismissProgressDialog() {

        mActivityHelper.dismissProgressDialog();
    }

    public void dismissAlertDialog() {
        mActivityHelper.dismissAlertDialog();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);

        // Guarded because onDestroy must still unregister and call super if the helper was never
        // built.
        if (mActivityHelper != null) {
            mActivityHelper.finish();
        }

        if (waitForFocusView != null) {
            waitForFocusView = null;
        }

        if (mLoginReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mLoginReceiver);
        }
        // Super is called last, after this class has released its own references.
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
        // Only touches no view consumed reach here; on touch-down the keyboard of the focused view
        // is hidden, then default handling continues.
        if(event.getAction()==MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager inputMan = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMan != null) {
                    inputMan.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
