/*
 * Wraps the set-login-password step of registration. It hands its key and register requests to
 * BackgroundExecutor and posts their results through a Handler. onCreate sets the layout after the
 * parent's onCreate. The setContentView override then binds the title bar, web view, password
 * layout, confirm button and input box, and only after that calls init() and afterViews(), which
 * may use those fields. IntentBuilder_ launches this class.
 */
package com.ali.user.mobile.register.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUInputBox;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import com.alipay.aliusergw.biz.shared.processer.register.vo.RegisterRes;

import unnamed.BackgroundExecutor;

public final class AliUserRegisterSetLoginPassword_
    extends AliUserRegisterSetLoginPassword
{

	private Handler handler = new Handler();
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate. Through the override below, it binds the view fields and
        // runs init() and afterViews().
        setContentView(R.layout.set_pay_password);
    }

    private void init(Bundle savedInstanceState) {
    }

    private void afterSetContentView() {
        mRegisterTitle = ((AUTitleBar) findViewById(R.id.titleBar));
        mWebview = ((WebView) findViewById(R.id.accountForApps));
        mSetPWView = ((LinearLayout) findViewById(R.id.set_layout));
        mConfirmSettingBtn = ((Button) findViewById(R.id.comfirmSetting));
        mPaymentPasswordInputBox = ((AUInputBox) findViewById(R.id.payPasswordInput));
        // This is the no-argument init, not the empty init(Bundle) above. It runs each time a
        // content view is set, and so does afterViews.
        init();
        afterViews();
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

    public static AliUserRegisterSetLoginPassword_.IntentBuilder_ intent(Context context) {
        return new AliUserRegisterSetLoginPassword_.IntentBuilder_(context);
    }

	@Override
	public void afterRsa(final String baseKey) {
		// Returns at once. The parent's afterRsa gets baseKey later, on the thread whose Looper
		// the handler took when it was constructed.
		handler.post(new Runnable(){
    		@Override
    		public void run() {
    			AliUserRegisterSetLoginPassword_.super.afterRsa(baseKey);
    		}
    	});
	}

	@Override
	public void afterDoRegister(final RegisterRes registerRes) {
		handler.post(new Runnable(){
    		@Override
    		public void run() {
    			AliUserRegisterSetLoginPassword_.super.afterDoRegister(registerRes);
    		}
    	});
	}

	@Override
	public void doRsa() {
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				AliUserRegisterSetLoginPassword_.super.doRsa();
			}
		});
	}

	@Override
	public void doRegister(final String encPassword) {
		// encPassword is captured unchanged into the Runnable. This call returns without waiting
		// for the parent's doRegister.
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				AliUserRegisterSetLoginPassword_.super.doRegister(encPassword);
			}
		});
	}

	public static class IntentBuilder_ {

		private Context context;
		private final Intent intent;

		public IntentBuilder_(Context context) {
			this.context = context;
			intent = new Intent(context, AliUserRegisterSetLoginPassword_.class);
		}

		public Intent get() {
			return intent;
		}

		public AliUserRegisterSetLoginPassword_.IntentBuilder_ flags(int flags) {
			intent.setFlags(flags);
			return this;
		}

		public void start() {
			context.startActivity(intent);
		}

		public void startForResult(int requestCode) {
			// For a non-Activity context the request code is dropped, and the screen starts with
			// no result coming back.
			if (context instanceof Activity) {
				((Activity) context).startActivityForResult(intent, requestCode);
			} else {
				context.startActivity(intent);
			}
		}

	}

}
