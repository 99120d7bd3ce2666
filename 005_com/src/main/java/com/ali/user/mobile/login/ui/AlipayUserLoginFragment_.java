/*
 * Subclass of AlipayUserLoginFragment that wires it into the fragment lifecycle. onCreateView
 * keeps the view from the superclass or inflates the Alipay layout. onViewCreated then fills the
 * inherited widget fields from that view and calls afterViews. notifyChange and setRecentList are
 * re-posted through a Handler, so the superclass code runs later on that Handler's thread.
 * readRecentHistory and deleteAccount hand the superclass work to BackgroundExecutor, so every one
 * of these overrides returns before the real work runs.
 */
package com.ali.user.mobile.login.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ali.user.mobile.login.history.LoginHistory;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUAutoCompleteTextView;
import com.ali.user.mobile.ui.widget.AUCheckCodeGetter;
import com.ali.user.mobile.ui.widget.AUPwdInputBox;
import com.ali.user.mobile.ui.widget.AUTitleBar;

import unnamed.BackgroundExecutor;

public final class AlipayUserLoginFragment_ extends AlipayUserLoginFragment {

    /**
     * Set in onCreateView and read by findViewById. It stays null until then, so lookups made
     * earlier give null.
     */
    private View contentView_;

    /**
     * Created with the fragment, so it is bound to the Looper of the thread that builds the
     * instance. Posted runnables run there.
     */
    private Handler handler_ = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        {
            // init_ is empty. It runs before super.onCreate, so work placed in it would happen
            // before the superclass sets up.
            init_(savedInstanceState);
        }
        super.onCreate(savedInstanceState);
    }

    private void init_(Bundle savedInstanceState) {
    }

    /**
     * Needs contentView_ already set, which onCreateView does. afterViews comes last so every
     * field is filled before it runs. An id missing from the layout leaves its field null.
     */
    private void afterSetContentView_() {
        mLoginCheckCodeGetter = (AUCheckCodeGetter) findViewById(R.id.checkCodeGetter);
        mPasswordInputBox = (AUPwdInputBox) findViewById(R.id.userPasswordInput);
        mRegistNewTV = (TextView) findViewById(R.id.registNewUser);
        mLoginButton = (Button) findViewById(R.id.loginButton);
        mViewContainers = findViewById(R.id.viewContainers);
        mTitleBar = (AUTitleBar) findViewById(R.id.titlebar);
        mAccountCompleteTextView = (AUAutoCompleteTextView) findViewById(R.id.userAccountInput);
        mSwitchUserLogin = (TextView) findViewById(R.id.switchLogin);
        mLoginFindPwd = (TextView) findViewById(R.id.loginFindPwd);
        afterViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may return its own view. The layout is only inflated when it returns
        // null. attachToRoot is false because the fragment system attaches the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.alipayuser_login_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs after super.onViewCreated, so the superclass sees unbound fields during
        // that call.
        afterSetContentView_();
    }

    /**
     * Looks only inside this fragment's content view. Before onCreateView it returns null instead
     * of throwing.
     */
    public View findViewById(int id) {
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    /**
     * A fragment builder for creating a fragment with arguments.
     */
    public static class FragmentBuilder_ {

        /**
         * The builder never fills this Bundle, so built fragments get empty arguments.
         */
        private Bundle args_ = new Bundle();

        private FragmentBuilder_() {
        }

        /**
         * Every call makes a new fragment, but all of them share this one args_ Bundle object.
         */
        public AlipayUserLoginFragment build() {
            AlipayUserLoginFragment_ fragment_ = new AlipayUserLoginFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void notifyChange(final LoginHistory lastLoginAccount) {
        // The superclass method runs on a later turn of the Handler's Looper, not during this
        // call. lastLoginAccount is captured as final for that.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                AlipayUserLoginFragment_.super.notifyChange(lastLoginAccount);
            }
        });
    }

    @Override
    public void setRecentList() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                AlipayUserLoginFragment_.super.setRecentList();
            }
        });
    }

    @Override
    public void readRecentHistory() {
        // The superclass read runs on a BackgroundExecutor thread. The caller goes on at once,
        // without waiting for the history.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AlipayUserLoginFragment_.super.readRecentHistory();
            }
        });
    }

    @Override
    public void deleteAccount(final LoginHistory account) {
        // The deletion runs off the calling thread. account is captured and handed to the
        // superclass unchanged.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AlipayUserLoginFragment_.super.deleteAccount(account);
            }
        });
    }
}
