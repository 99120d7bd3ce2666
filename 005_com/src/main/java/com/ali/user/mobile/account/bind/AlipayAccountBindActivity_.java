/*
 * Concrete subclass that attaches AlipayAccountBindActivity to its layout. onCreate loads the
 * layout, and each setContentView overload then looks up the three views by id and calls
 * afterViews. It runs the bind call on a background executor and posts the result back through a
 * Handler. As a result the network call stays off the UI thread, while afterBindAccount still
 * handles views on it.
 */
package com.ali.user.mobile.account.bind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUInputBox;
import com.alipay.aliusergw.biz.shared.processer.bind.AccountBindRes;

import unnamed.BackgroundExecutor;

public final class AlipayAccountBindActivity_ extends AlipayAccountBindActivity
{
	/**
	 * Created with the activity, so it uses the looper of the creating thread, normally the main
	 * thread.
	 */
	private Handler handler_ = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alipay_account_bind);
	}

	private void init_(Bundle savedInstanceState)
	{}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params)
	{
		super.setContentView(view, params);
		afterSetContentView_();
	}

	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
		afterSetContentView_();
	}

	@Override
	public void setContentView(View view)
	{
		super.setContentView(view);
		afterSetContentView_();
	}

	private void afterSetContentView_()
	{
		AlipayAccountBindActivity_.this.mUserPasswordInput = ((AUInputBox) findViewById(R.id.alipayPasswordInput));
		mConfirmBindBtn = ((Button) findViewById(R.id.bindConfirm));
		AlipayAccountBindActivity_.this.mUserAccountInput = ((AUInputBox) findViewById(R.id.alipayAccountInput));

		afterViews();
	}

	public static IntentBuilder_ intent(Context context)
	{
		return new IntentBuilder_(context);
	}

	@Override
	public void afterBindAccount(final AccountBindRes result)
	{
		handler_.post(new Runnable() {
			@Override
			public void run()
			{
				AlipayAccountBindActivity_.super.afterBindAccount(result);
			}
		});
	}

	@Override
	public void bindAccountInBackground()
	{
		// The parent's bind runs on a worker thread, and its call to afterBindAccount is
		// redirected to the handler above.
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run()
			{
				AlipayAccountBindActivity_.super.bindAccountInBackground();
			}
		});
	}

	public static class IntentBuilder_
	{
		private Context context_;
		private final Intent intent_;

		public IntentBuilder_(Context context)
		{
			context_ = context;
			intent_ = new Intent(context_, AlipayAccountBindActivity_.class);
		}

		public Intent get()
		{
			return intent_;
		}

		public IntentBuilder_ flags(int flags)
		{
			intent_.setFlags(flags);
			return this;
		}

		public void start()
		{
			context_.startActivity(intent_);
		}

		public void startForResult(int requestCode)
		{
			// Only an Activity can start for a result; any other Context gets a plain start and
			// the request code is dropped.
			if (context_ instanceof Activity)
			{
				((Activity) context_).startActivityForResult(intent_, requestCode);
			}
			else
			{
				context_.startActivity(intent_);
			}
		}
	}
}
