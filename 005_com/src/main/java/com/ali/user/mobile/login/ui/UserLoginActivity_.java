/*
 * Subclass of UserLoginActivity that sets the login layout right after super.onCreate. Every
 * setContentView overload calls the empty afterSetContentView_ hook. On old SDK levels a first
 * back press goes to onBackPressed. A nested builder prepares an Intent aimed at this class and
 * starts it.
 */
package com.ali.user.mobile.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ali.user.mobile.security.ui.R;

import unnamed.DeviceUtils;

public final class UserLoginActivity_ extends UserLoginActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The layout is set after super.onCreate, so the superclass onCreate runs with no content
        // view yet.
        setContentView(R.layout.user_login_fragment);
    }

    private void init_(Bundle savedInstanceState) {
    }

    private void afterSetContentView_() {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterSetContentView_();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only for SDK levels below 5. A back key with repeat count 0 calls onBackPressed, and
        // held-key repeats are ignored. The event is still passed to super afterwards.
        if (DeviceUtils.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An intent builder for creating instances of the intent.
     */
    public static class IntentBuilder_ {

        private Context context_;

        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, UserLoginActivity_.class);
        }

        public Intent get() {
            return intent_;
        }

        /**
         * setFlags replaces any flags set earlier instead of adding to them.
         */
        public IntentBuilder_ flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * requestCode is only used when the context is an Activity. Otherwise the activity starts
         * normally and no result comes back.
         */
        public void startForResult(int requestCode) {
            if (context_ instanceof Activity) {
                ((Activity) context_).startActivityForResult(intent_, requestCode);
            } else {
                context_.startActivity(intent_);
            }
        }
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }
}
