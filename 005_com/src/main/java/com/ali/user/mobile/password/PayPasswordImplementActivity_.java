/*
 * Concrete subclass that binds the parent's annotated views by resource id and offers a builder
 * for launch intents. onCreate calls the parent, then sets the set_pay_password layout. Every
 * setContentView overload then looks up the three views and calls afterViews, so the fields are
 * filled before the parent uses them. IntentBuilder_ wraps an Intent that targets this class.
 */
package com.ali.user.mobile.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUInputBox;

public final class PayPasswordImplementActivity_ 
    extends PayPasswordImplementActivity
{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Going through the overridden setContentView is what triggers view binding and
        // afterViews.
        setContentView(R.layout.set_pay_password);
    }

    private void init_(Bundle savedInstanceState) {
        
    }

    /**
     * The content must contain all three ids. Otherwise findViewById returns null and afterViews
     * fails when it dereferences the input box.
     */
    private void afterSetContentView_() {
        mSetPWView = ((LinearLayout) findViewById(R.id.set_layout));
        mPaymentPasswordInputBox = ((AUInputBox) findViewById(R.id.payPasswordInput));
        mConfirmSettingBtn = ((Button) findViewById(R.id.comfirmSetting));
        afterViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterSetContentView_();
    }

    /**
     * Entry point for building an intent to open this screen, for example
     * intent(ctx).flags(f).start().
     */
    public static PayPasswordImplementActivity_.IntentBuilder_ intent(Context context) {
        return new PayPasswordImplementActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, PayPasswordImplementActivity_.class);
        }

        public Intent get() {
            return intent_;
        }

        /**
         * setFlags replaces any flags set earlier rather than adding to them, and returning this
         * allows chaining.
         */
        public PayPasswordImplementActivity_ .IntentBuilder_ flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * When the context is not an Activity, this falls back to a plain start, so requestCode is
         * ignored and no result is delivered.
         */
        public void startForResult(int requestCode) {
            if (context_ instanceof Activity) {
                ((Activity) context_).startActivityForResult(intent_, requestCode);
            } else {
                context_.startActivity(intent_);
            }
        }

    }

}
