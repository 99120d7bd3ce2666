/*
 * Account-name input built from a label, an AUAccountAutoCompleteTextView, a clear button and a
 * down arrow, all inflated from one layout into this LinearLayout. The attribute constructor runs
 * four steps in order: inflate, look up the child views, attach listeners, then apply XML
 * attributes; each step relies on fields set by the step before. The clear button's visibility
 * follows the text length and the focus, and clicking it empties the field and then forwards to an
 * optional external listener. The hint comes from the global appearance extensions unless
 * useDefaultInputHint is set.
 */
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.common.api.LoginApprearanceExtensions;
import com.ali.user.mobile.security.ui.R;
import com.pnf.dex2jar0;

import unnamed.ClassRefAnchor;

/**
 * 用户名输入框控件
 */
public class AUAutoCompleteTextView extends LinearLayout implements View.OnClickListener {

	private TextView mNameFlag;
	AUAccountAutoCompleteTextView mAccountAutoCompleteTextView;
	private ImageView mDownArrow;
	ImageButton mCleanButton;
	private AdapterView.OnItemClickListener mItemClickListenr;
	/**
	 * Invoked after the clear button empties the field, with mCleanButton as the clicked view.
	 */
	private OnClickListener mCleanButtonOnClickListener;

	public AUAutoCompleteTextView(Context context) {
		super(context);
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}

	public AUAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutView(context);
		findViewsFromLayout();
		initViewListener();
		// The TypedArray is recycled right after initViewAttr, so it must not be read after that.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.autoCompleteTextView);
		initViewAttr(a);
		a.recycle();
	}

	@SuppressWarnings("deprecation")
	private void initViewAttr(TypedArray a) {
		String nameflag = a.getString(R.styleable.autoCompleteTextView_nameFlag);
		// A missing or empty nameFlag hides the label with GONE, so it takes no space in the row.
		boolean hasNameFlag = !TextUtils.isEmpty(nameflag);
		if (hasNameFlag) {
			mNameFlag.setText(nameflag);
		}
		mNameFlag.setVisibility(hasNameFlag ? View.VISIBLE : View.GONE);

		// The arrow is hidden unless the attribute sets it to true.
		boolean showArrow = a.getBoolean(R.styleable.autoCompleteTextView_arrowVisiable, false);
		mDownArrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);

		// The hint color and the input color both fall back to colorccc when their attributes are
		// absent.
		int hintcolor = a.getColor(R.styleable.autoCompleteTextView_autoInputHintColor, getResources().getColor(R.color.colorccc));
		mAccountAutoCompleteTextView.setHintTextColor(hintcolor);

		int inputcolor = a.getColor(R.styleable.autoCompleteTextView_inputcolor, getResources().getColor(R.color.colorccc));
		mAccountAutoCompleteTextView.setTextColor(inputcolor);
		boolean useDefaultHint = a.getBoolean(R.styleable.autoCompleteTextView_useDefaultInputHint, false);
        LoginApprearanceExtensions mAppreanceExtentions = AliUserLogin.mAppreanceExtentions;
		// Example: with an extension hint of "Phone" and useDefaultInputHint false, the field
		// shows "Phone"; with useDefaultInputHint true it uses the XML autoInputHint, which may be
		// null and leave no hint.
		if(mAppreanceExtentions != null && !TextUtils.isEmpty(mAppreanceExtentions.getUserNameInputHint()) && !useDefaultHint){
			mAccountAutoCompleteTextView.setHint(mAppreanceExtentions.getUserNameInputHint());
		}else{
			String hint = a.getString(R.styleable.autoCompleteTextView_autoInputHint);
			mAccountAutoCompleteTextView.setHint(hint);
		}
	}

	private void initViewListener() {
		// Arrow clicks also reach onClick, but only the clear button's id is acted on there.
		mDownArrow.setOnClickListener(this);
		mCleanButton.setOnClickListener(this);

		// 搜索输入框监听到输入事件
		mAccountAutoCompleteTextView.addTextChangedListener(new TextWatcher() {

			{
				if (Boolean.FALSE) {
					String.valueOf(ClassRefAnchor.class);
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
				// This also fires when onClick clears the text, so the clear button hides itself
				// after use.
				mCleanButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
			}
		});
		// 获取、丢失输入框焦点
		mAccountAutoCompleteTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			{
				if (Boolean.FALSE) {
					String.valueOf(ClassRefAnchor.class);
				}
			}

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
				// Losing focus always hides the clear button; regaining focus shows it again only
				// if text remains.
				mCleanButton.setVisibility(mAccountAutoCompleteTextView.getText().length() > 0 && hasFocus ? View.VISIBLE
						: View.GONE);
			}
		});
	}

	public void setNameFlagText(String nameFlagTxt) {
		mNameFlag.setText(nameFlagTxt);
	}

	/**
	 * Replaces any earlier listener on the inner view with the given one.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListner) {
		dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
		this.mItemClickListenr = itemClickListner;
		mAccountAutoCompleteTextView.setOnItemClickListener(this.mItemClickListenr);
	}
	
	public void setCleanButtonOnClickListener(OnClickListener listener) {
		this.mCleanButtonOnClickListener = listener;
	}

	public ImageView getDownArrowView() {
		return mDownArrow;
	}

	public AUAccountAutoCompleteTextView getInputView() {
		return mAccountAutoCompleteTextView;
	}

	/**
	 * Each id must exist in the layout inflated by initLayoutView, or the field is null; a view of
	 * a different type fails the cast.
	 */
	private void findViewsFromLayout() {
		mNameFlag = (TextView) findViewById(R.id.accountNameFlag);
		mAccountAutoCompleteTextView = (AUAccountAutoCompleteTextView) findViewById(R.id.accountCompleteTextView);
		mCleanButton = (ImageButton) findViewById(R.id.accountClearButton);
		mDownArrow = (ImageView) findViewById(R.id.accountSwithArrow);
	}

	private void initLayoutView(Context ctx) {
		// Inflates with this view as the parent, so the layout's views become this LinearLayout's
		// children.
		LayoutInflater.from(ctx).inflate(R.layout.autocompletetextview, this);
	}

	@Override
	public void onClick(View v) {
		dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
		int id = v.getId();
		if (id == R.id.accountClearButton) {
			// Any exception from clearing the text or from the external listener is printed
			// instead of thrown, so the click cannot crash the view.
			try {
				mAccountAutoCompleteTextView.setText("");
				if(mCleanButtonOnClickListener != null)
					mCleanButtonOnClickListener.onClick(mCleanButton);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
