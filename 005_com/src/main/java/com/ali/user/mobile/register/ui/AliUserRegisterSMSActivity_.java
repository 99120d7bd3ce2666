/*
 * Wraps the SMS step of registration so that its requests and their results run on the threads set
 * here. The verify and send requests are wrapped in Runnables that call the parent's version and
 * are handed to BackgroundExecutor. The after-callbacks are posted through a Handler, so the
 * parent's result handling runs on the handler's thread. IntentBuilder_ builds the Intent that
 * launches this class.
 */
package com.ali.user.mobile.register.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUCheckCodeHorizontalView;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import com.ali.user.mobile.ui.widget.SendResultCallback;
import com.alipay.aliusergw.biz.shared.processer.register.vo.RegStatusRes;
import com.alipay.aliusergw.biz.shared.processer.sms.SmsGwRes;

import unnamed.BackgroundExecutor;

public final class AliUserRegisterSMSActivity_
    extends AliUserRegisterSMSActivity
{
	/**
	 * Created while the activity is constructed, so it is bound to the Looper of the constructing
	 * thread, normally the main thread. All three after-callbacks post through it, and posted runs
	 * keep their posting order.
	 */
	private Handler handler = new Handler();
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);
        // The parent's onCreate sets the layout, which binds the view fields below, and runs
        // afterViews once.
        super.onCreate(savedInstanceState);
    }

    private void init(Bundle savedInstanceState) {
    }

    /**
     * Runs after every setContentView overload. The findViewById lookups must come before
     * initBackTitle, because it reads these fields.
     */
    private void afterSetContentView() {
        mRegisterTitle = ((AUTitleBar) findViewById(R.id.smssend_title));
        mNextStep = ((Button) findViewById(R.id.nextStep));
        mCheckCodeView = ((AUCheckCodeHorizontalView) findViewById(R.id.checkCodeSend));
        mSmsMobileTip = ((TextView) findViewById(R.id.smsForMobile));
        initBackTitle();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        afterSetContentView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        afterSetContentView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterSetContentView();
    }

    public static AliUserRegisterSMSActivity_.IntentBuilder_ intent(Context context) {
        return new AliUserRegisterSMSActivity_.IntentBuilder_(context);
    }
    
   
    @Override
	public void afterVerifySms(final RegStatusRes regStatusRes) {
    	// Returns at once. The parent's handling of regStatusRes runs later on the handler's
    	// thread, after any work posted earlier.
    	handler.post(new Runnable(){
    		@Override
    		public void run() {
    			AliUserRegisterSMSActivity_.super.afterVerifySms(regStatusRes);
    		}
    	});
	}

	@Override
	public void afterSendSms(final SmsGwRes smsGwRes, final SendResultCallback callback) {
		// The callback is passed unchanged to the parent, so it is reached from the posted
		// Runnable rather than from the caller's thread.
		handler.post(new Runnable(){
    		@Override
    		public void run() {
    			AliUserRegisterSMSActivity_.super.afterSendSms(smsGwRes,callback);
    		}
    	});
	}

	@Override
	public void afterVerifySms(final SmsGwRes smsGwRes) {
		handler.post(new Runnable(){
    		@Override
    		public void run() {
    			AliUserRegisterSMSActivity_.super.afterVerifySms(smsGwRes);
    		}
    	});
	}

	@Override
	public void verifySms(final String verifySMSCode) {
		// Returns as soon as the Runnable is handed over. The parent's verifySms then runs with
		// the captured code wherever BackgroundExecutor runs it.
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				AliUserRegisterSMSActivity_.super.verifySms(verifySMSCode);
			}
		});
	}

	@Override
	public void sendSmsInBackground(final String extActionName, final String extBizId,
			final SendResultCallback callback) {
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				AliUserRegisterSMSActivity_.super.sendSmsInBackground(extActionName, extBizId, callback);
			}
		});
	}	
	@Override
	public void verifySms(final String verifyCode, final String extBizId) {
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				AliUserRegisterSMSActivity_.super.verifySms(verifyCode, extBizId);
			}
		});
	}

	/**
	 * Aims its Intent at this subclass, so the launched screen gets the threading overrides above
	 * and not the bare parent.
	 */
	public static class IntentBuilder_ {

		private Context context;
		private final Intent intent;

		public IntentBuilder_(Context context) {
			this.context = context;
			intent = new Intent(context, AliUserRegisterSMSActivity_.class);
		}

		public Intent get() {
			return intent;
		}

		public AliUserRegisterSMSActivity_.IntentBuilder_ flags(int flags) {
			// setFlags replaces any flags already on the intent, so calling flags twice keeps only
			// the second value.
			intent.setFlags(flags);
			return this;
		}

		public void start() {
			context.startActivity(intent);
		}

		public void startForResult(int requestCode) {
			// Only an Activity can receive a result. For any other Context the intent is started
			// plainly and requestCode is dropped, so no result comes back.
			if (context instanceof Activity) {
				((Activity) context).startActivityForResult(intent, requestCode);
			} else {
				context.startActivity(intent);
			}
		}

	}

}
