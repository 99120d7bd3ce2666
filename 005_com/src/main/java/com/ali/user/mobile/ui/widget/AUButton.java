/*
 * Button that, from any of its three constructors, takes the ButtonStyle from
 * AliUserLogin.mAppreanceExtentions and applies its text color and background resource. When the
 * extensions or their button style are null, the button keeps its normal themed look.
 */
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.common.api.ButtonStyle;
import com.ali.user.mobile.common.api.LoginApprearanceExtensions;

import unnamed.ClassRefAnchor;

public class AUButton extends Button {

    public AUButton(Context context) {
        super(context);
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
        initView(context);
    }

    public AUButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public AUButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LoginApprearanceExtensions mAppreanceExtentions = AliUserLogin.mAppreanceExtentions;
        if(mAppreanceExtentions != null)
        {
        	ButtonStyle mButtonStyle = mAppreanceExtentions.getButtonStyle();
        	if(mButtonStyle != null)
        	{
        		// textColor is applied as a color value and background as a drawable resource id.
        		this.setTextColor(mButtonStyle.textColor);
        		this.setBackgroundResource(mButtonStyle.background);
        	}
        }
    }

}
