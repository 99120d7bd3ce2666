/*
 * Concrete subclass that starts AlipayUserBindActivity with its layout and fills in its view
 * fields. onCreate calls super.onCreate and then setContentView. Each setContentView overload ends
 * by finding the account box, the password box and the confirm button by id and then calling
 * afterViews. This way those fields are set before listeners are attached. The nested builder
 * creates Intents aimed at this class and starts them.
 */
package com.ali.user.mobile.account.bind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUInputBox;

public final class AlipayUserBindActivity_ extends AlipayUserBindActivity
{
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
		// findViewById returns null for an id that is not in the layout, and afterViews would then
		// fail when it dereferences that field.
		AlipayUserBindActivity_.this.mAlipayAccountInput = ((AUInputBox) findViewById(R.id.alipayAccountInput));
		mConfirmBindBtn = ((Button) findViewById(R.id.bindConfirm));
		AlipayUserBindActivity_.this.mAlipayPasswordInput = ((AUInputBox) findViewById(R.id.alipayPasswordInput));

		afterViews();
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
			intent_ = new Intent(context_, AlipayUserBindActivity_.class);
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
			// A non-Activity context cannot receive a result, so it falls back to a plain start.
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
