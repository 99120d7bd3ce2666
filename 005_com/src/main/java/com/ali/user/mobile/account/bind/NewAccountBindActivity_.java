/*
 * Concrete subclass that starts NewAccountBindActivity with the aliuser_webview layout. After
 * super.onCreate, setContentView loads the layout. Each overload then finds the title bar and the
 * relativeLayout_webview container by id before it calls initBackButton and then init, so both
 * fields are set before those two run. The nested builder creates Intents aimed at this class and
 * starts them, with or without a result.
 */
package com.ali.user.mobile.account.bind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUTitleBar;

public final class NewAccountBindActivity_ extends NewAccountBindActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aliuser_webview);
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
		NewAccountBindActivity_.this.mAPTitleBar = ((AUTitleBar) findViewById(R.id.titleBar));
		NewAccountBindActivity_.this.mAPRelativeLayout = ((RelativeLayout) findViewById(R.id.relativeLayout_webview));

		initBackButton();
		init();
	}

	public static IntentBuilder_ intent(Context context)
	{
		return new IntentBuilder_(context);
	}

	public static class IntentBuilder_
	{
		private Context context_;
		private final Intent intent_;

		public IntentBuilder_(Context context)
		{
			context_ = context;
			intent_ = new Intent(context_, NewAccountBindActivity_.class);
		}

		public Intent get()
		{
			return intent_;
		}

		public IntentBuilder_ flags(int flags)
		{
			// setFlags replaces any flags set earlier on this Intent rather than adding to them.
			// The builder returns itself, so calls can be chained.
			intent_.setFlags(flags);
			return this;
		}

		public void start()
		{
			context_.startActivity(intent_);
		}

		public void startForResult(int requestCode)
		{
			// Only an Activity can start for a result; otherwise the request code is ignored.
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
