/*
 * Concrete register screen that binds the parent's widgets by id once the ali_user_register layout
 * is set, then calls init. It also decides which thread runs each parent method. The result
 * callbacks are posted to a Handler, while the loading methods (check code URL and image, pre-SMS,
 * country code) are handed to BackgroundExecutor. A background method can therefore call a
 * callback, and the callback runs later on the handler's thread. A nested builder creates launch
 * intents.
 */
package com.ali.user.mobile.register.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUAbsTableView;
import com.ali.user.mobile.ui.widget.AUCheckCodeGetter;
import com.ali.user.mobile.ui.widget.AUCheckboxWithLinkText;
import com.ali.user.mobile.ui.widget.AUInputBox;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import com.alipay.aliusergw.biz.shared.processer.register.vo.RegMixRes;
import com.alipay.aliusergw.biz.shared.processer.register.vo.RegPreVerifyRes;

import unnamed.BackgroundExecutor;

public final class AliUserRegisterActivity_
    extends AliUserRegisterActivity {
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Through the overridden setContentView this binds the widgets and runs init before
        // onCreate returns.
        setContentView(R.layout.ali_user_register);
    }

    private void init_(Bundle savedInstanceState) {

    }

    /**
     * Every field is assigned before init runs, so init may use any of these widgets. A missing id
     * leaves its field null.
     */
    private void afterSetContentView_() {
        mRegisterView = findViewById(R.id.aliuser_register);
        mTaobaoProtocol = (TextView) findViewById(R.id.taobao_protocol);
        mCheckCode = (AUCheckCodeGetter) findViewById(R.id.registerCheckCodeGetter);
        mCheckBox = (AUCheckboxWithLinkText) findViewById(R.id.register_CheckboxWithLinkText);
        mChoiceRegion = (AUAbsTableView) findViewById(R.id.choiceRegionTableView);
        mInputBox = (AUInputBox) findViewById(R.id.phoneInputBox);
        mRegisterTitle = (AUTitleBar) findViewById(R.id.register_title);
        mBindConfirm = (Button) findViewById(R.id.bindConfirm);
        init();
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

    public static AliUserRegisterActivity_.IntentBuilder_ intent(Context context) {
        return new AliUserRegisterActivity_.IntentBuilder_(context);
    }
    
    /**
     * Created while the activity is constructed, so it posts to that thread's looper, which is the
     * main thread when the system starts the activity.
     */
    private Handler handler_ = new Handler();

    @Override
	public void afterCountryCode(final com.alipay.aliusergw.biz.shared.processer.register.vo.RegMixRes regres) {
        // Posting always defers, even when called on the handler's thread, so the parent method
        // runs after the current message finishes, in queue order.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                // The qualified super call runs the parent's implementation rather than this
                // override, which would post again without end.
                AliUserRegisterActivity_.super.afterCountryCode(regres);
            }
        });
    }

    @Override
	public void stopAnimation() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                AliUserRegisterActivity_.super.stopAnimation();
            }
        });
    }

    @Override
	public void afterSetImage(final Drawable image) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                AliUserRegisterActivity_.super.afterSetImage(image);
            }
        });
    }

    /**
     * The enabled value is captured as final so the posted Runnable sees the value from the time
     * of the call.
     */
    @Override
	public void changeButtonStatus(final boolean enabled) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                AliUserRegisterActivity_.super.changeButtonStatus(enabled);
            }
        });
    }

    @Override
	public void afterDoPreSms(final RegPreVerifyRes res) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                AliUserRegisterActivity_.super.afterDoPreSms(res);
            }
        });
    }

    @Override
    public void getCheckCodeUrlThread() {
        // The parent's work runs on an executor thread, so this method returns before it finishes.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Any Throwable from the parent call is caught and dropped, so a failure ends the
                // task silently and posts no callback.
                try {
                    AliUserRegisterActivity_.super.getCheckCodeUrlThread();
                } catch (final Throwable e) {
                }
            }
        });
    }

    @Override
	public void getCheckCodeImage(final String picUrl) {
        // There is no catch here, so what happens to an exception is left to BackgroundExecutor.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AliUserRegisterActivity_.super.getCheckCodeImage(picUrl);
            }
        });
    }

    @Override
    public void doPreSms() {
        // Runs the parent's pre-SMS step off the calling thread; its result is expected back
        // through afterDoPreSms, which posts to the handler.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AliUserRegisterActivity_.super.doPreSms();
            }
        });
    }

    @Override
    public void getCountryCode() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // As with the check code URL, errors are swallowed, so a failed lookup never
                // reaches afterCountryCode.
                try {
                    AliUserRegisterActivity_.super.getCountryCode();
                } catch (final Throwable e) {
                }
            }
        });
    }

    /**
     * Holds the context and one Intent aimed at this class. Calls to flags and start act on that
     * same Intent, so it can be changed between starts.
     */
    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, AliUserRegisterActivity_.class);
        }

        public Intent get() {
            return intent_;
        }

        public AliUserRegisterActivity_ .IntentBuilder_ flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * A non-Activity context falls back to startActivity, so the request code is lost and no
         * result returns.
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
