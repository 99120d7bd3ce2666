/*
 * Concrete region-choice screen that sets the ali_user_register_region layout in onCreate. Each
 * setContentView overload then binds the list, letter index and title bar by id and calls init, so
 * those fields are set before init runs. A nested builder wraps an Intent targeting this class and
 * starts it from a given context.
 */
package com.ali.user.mobile.register.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUBladeView;
import com.ali.user.mobile.ui.widget.AUPinnedHeaderListView;
import com.ali.user.mobile.ui.widget.AUTitleBar;

public final class AliUserRegisterChoiceRegionActivity_
    extends AliUserRegisterChoiceRegionActivity {

    @Override
	public void onCreate(Bundle savedInstanceState) {
        // init_ has an empty body, so nothing runs before the parent's onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // This call goes through the override below, which performs the binding and init.
        setContentView(R.layout.ali_user_register_region);
    }

    private void init_(Bundle savedInstanceState) {

    }

    /**
     * All three fields are assigned before init runs. Any id missing from the layout leaves its
     * field null.
     */
    private void afterSetContentView_() {
        mListView = (AUPinnedHeaderListView) findViewById(R.id.register_list);
        mLetterView = (AUBladeView) findViewById(R.id.contacts_letters_list);
        mRegisterTitle = (AUTitleBar) findViewById(R.id.register_region_title);
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Binding follows the parent call, because findViewById only finds views once the content
        // is attached.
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
     * Static factory; for example intent(ctx).start() opens this screen, and get() returns the
     * Intent so it can be launched elsewhere.
     */
    public static AliUserRegisterChoiceRegionActivity_.IntentBuilder_ intent(Context context) {
        return new AliUserRegisterChoiceRegionActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, AliUserRegisterChoiceRegionActivity_.class);
        }

        public Intent get() {
            return intent_;
        }

        /**
         * Replaces any earlier flags on the wrapped Intent and returns the builder so calls can be
         * chained.
         */
        public AliUserRegisterChoiceRegionActivity_ .IntentBuilder_ flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * With an Activity context the result comes back to that activity under requestCode.
         * Otherwise it falls back to startActivity and no result is delivered.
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
