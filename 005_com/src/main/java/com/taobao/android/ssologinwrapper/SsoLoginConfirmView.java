/*
 * Builds the SSO confirmation screen by inflating the sso_login_confirm layout into this
 * FrameLayout and finding its child views by resource name. Each constructor runs initView before
 * initEvent, so the three clickable views exist before their click listeners are attached.
 * setUserInfo fills in the nickname and the share-app line and starts a UserPicLoadTask for the
 * photo. The getters let a caller restyle single views.
 */
package com.taobao.android.ssologinwrapper;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pnf.dex2jar0;
import com.taobao.android.sso.UserInfo;
import com.taobao.android.ssologinwrapper.remote.RemoteImageRequest;
import com.taobao.android.ssologinwrapper.utils.Utils;

import unnamed.ClassRefAnchor;
import unnamed.SsoConfirmClickListener;
import unnamed.SsoCancelClickListener;
import unnamed.OtherAccountClickListener;
import unnamed.UserPicLoadTask;

public class SsoLoginConfirmView extends FrameLayout {
	
	private ViewGroup ssoLoginLayout;
	private Button mCancelBtn;
	private Button mConfirmLoginBtn;
	
	private TextView mNickTv;
	private TextView mSsoInfoTv;
	private TextView mTitleTv;
	
	public ImageView mUserPicIv;
	private TextView mOtherAccountLoginTv;
	/**
	 * Holds only the latest listener given to setSsoLoginConfirmListener; it is public, and the
	 * click listeners are built with this view.
	 */
	public SsoLoginConfirmListener mSsoLoginConfirmListener;
	public RemoteImageRequest imageRequest;
	

	public void setSsoLoginConfirmListener(SsoLoginConfirmListener mSsoLoginConfirmListener) {
		this.mSsoLoginConfirmListener = mSsoLoginConfirmListener;
	}


	public SsoLoginConfirmView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		initEvent();
	}


	public SsoLoginConfirmView(Context context) {
		super(context);
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
		initView();
		initEvent();
	}

	public SsoLoginConfirmView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
		initEvent();
	}


	private void initView() {
		// Passing this as the root attaches the layout to this view, and inflate then returns this
		// view, not the layout's own top element; if the app has no layout with this name,
		// inflation fails.
		ssoLoginLayout = (ViewGroup) ((LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				getContext().getResources().getIdentifier(
						"sso_login_confirm", "layout",
						getContext().getPackageName()), this);
		
		 // Each cast assumes the layout declares that id with that widget type; any other type
		 // throws ClassCastException here.
		 mConfirmLoginBtn = (Button) Utils.findViewById(ssoLoginLayout, getContext(),
				"sso_btn_login");
		 mCancelBtn = (Button) Utils.findViewById(ssoLoginLayout, getContext(),
				"sso_btn_cancel");
		 mOtherAccountLoginTv = (TextView) Utils.findViewById(ssoLoginLayout, getContext(),
					"sso_tv_other_account");
		 mUserPicIv = (ImageView) Utils.findViewById(ssoLoginLayout,
				getContext(), "sso_iv_account");
		 mNickTv = (TextView) Utils.findViewById(ssoLoginLayout, getContext(),
				"sso_tv_nick");
		 mSsoInfoTv = (TextView) Utils.findViewById(ssoLoginLayout, getContext(),
				"sso_tv_ssoinfo");
		 mTitleTv = (TextView) Utils.findViewById(ssoLoginLayout, getContext(),
					"sso_tv_title");
	}

	private void initEvent() {
		// Relies on initView having found all three views; if any lookup returned null, this line
		// throws.
		mConfirmLoginBtn.setOnClickListener(new SsoConfirmClickListener(this));
		mCancelBtn.setOnClickListener(new SsoCancelClickListener(this));
		mOtherAccountLoginTv.setOnClickListener(new OtherAccountClickListener(this));
	}
	
	public void setUserInfo(UserInfo userInfo) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// A null userInfo leaves every view unchanged.
		if (userInfo != null) {
			// The image request object is created on the first non-null call and reused after
			// that.
			if (imageRequest == null) {
				imageRequest = new RemoteImageRequest();
			}
			// No photo task runs for an empty URL, so the picture already shown stays.
			if (!TextUtils.isEmpty(userInfo.mPhotoUrl)) {
				new UserPicLoadTask(this, userInfo).execute(new Void[0]);
			}
			mNickTv.setText(userInfo.mNick);
			// A null or empty share app hides the info line; otherwise the line shows a sentence
			// saying the account is logged in within that app.
			if (TextUtils.isEmpty(userInfo.mShareApp)) {
				mSsoInfoTv.setVisibility(View.GONE);
			} else {
				mSsoInfoTv.setVisibility(View.VISIBLE);
				mSsoInfoTv.setText((new StringBuilder()).append("在").append(userInfo.mShareApp).append("已登录").toString());
			}
		}
	}
	
	public TextView getTitleView() {
		return mTitleTv;
	}
	
	public Button getCancelView() {
		return mCancelBtn;
	}
	
	public TextView getAccountNameView() {
		return mNickTv;
	}
	
	public TextView getSsoInfoView() {
		return mSsoInfoTv;
	}
	
	public Button getLoginConfirmView() {
		return mConfirmLoginBtn;
	}
	
	public ImageView getLogoView() {
		return mUserPicIv;
	}
	
	public TextView getOtherAccountView() {
		return mOtherAccountLoginTv;
	}
	
}
