/*
 * Compound view that shows an account text next to an optional surname flag drawn in the bundled
 * TANG_SH font. The attribute-set constructor inflates the layout into this LinearLayout and then
 * looks up both children, so inflation has to come first or the lookups find nothing. The setters
 * write straight into those child views.
 */
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.font.FontManager;

/**
 * 带点点点的用户姓名
 * 
 */
public class AUAccountTextView extends LinearLayout {

	private TextView mAccountAutoCompleteTextView;
	
	private TextView mNameFlag;

	public AUAccountTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initLayoutView(context);

		findViewsFromLayout();

	}

	private void findViewsFromLayout() {

		mAccountAutoCompleteTextView = (TextView) findViewById(R.id.accountCompleteTextView);
		
		mNameFlag = (TextView)findViewById(R.id.accountNameFlagView);
		mNameFlag.setTypeface(FontManager.FLFont.getFont(FontManager.FontType.TANG_SH));
		// The value is in scaled pixels, the unit TextView.setTextSize(float) uses.
		mNameFlag.setTextSize(22);
	}

	protected void initLayoutView(Context context) {
		LayoutInflater mInflater = LayoutInflater.from(context);

		mInflater.inflate(R.layout.alimember_auto_account_textview, this);

	} 

	/**
	 * Inflates nothing and looks up no children, so both view fields stay null; the setters depend
	 * on the attribute-set constructor having run.
	 */
	public AUAccountTextView(Context context) {
        super(context);
    }

    public void setInputType(int type){
		mAccountAutoCompleteTextView.setInputType(type);
	}
	
	public void setAccountText(String text){
		mAccountAutoCompleteTextView.setText(text);
	}
	
	/**
	 * 设置姓氏
	 * @param nameFlag 姓氏
	 */
	public void setNameFlag(String nameFlag) {
		// Null or empty hides the flag with GONE, so it takes no space. A blank string such as "
		// " passes this check, is trimmed to "" and is still made visible.
		if(nameFlag == null || "".equals(nameFlag)) {
			mNameFlag.setText("");
			mNameFlag.setVisibility(View.GONE);
		} else {
			nameFlag = nameFlag.trim();
			mNameFlag.setText(nameFlag);
			mNameFlag.setVisibility(View.VISIBLE);
		}
		
		
	}
}
