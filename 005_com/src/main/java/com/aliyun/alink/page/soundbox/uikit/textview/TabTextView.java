/*
 * A tab label whose background and text colour follow its position (left, middle or right) and
 * whether it is selected. Both values come from styled attributes at construction, and the look is
 * applied at once. setTabSelected updates the flag and re-applies it.
 */
package com.aliyun.alink.page.soundbox.uikit.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.R;
import unnamed.ResourceIds;

public class TabTextView extends TextView {

	/**
	 * Final fields with constant initialisers are constant variables, which lets them serve as
	 * case labels below.
	 */
	private final int Left = 0;
	private final int Mid = 1;
	private final int Right = 2;
	
	
	
	
	private boolean selected = false;
	
	private int type = Left;

	public TabTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TabTextView);
		
		selected = ta.getBoolean(R.styleable.TabTextView_selected, false);
		
		// Defaults to Left; a value other than 0, 1 or 2 hits the default case and keeps the
		// current background.
		type = ta.getInt(R.styleable.TabTextView_tv_type, Left);
		
		ta.recycle();
		
		settingBackground();
	}

	public TabTextView(Context context) {
		this(context, null);
	}

	public TabTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public boolean isTabSelected() {
		return selected;
	}

	public void setTabSelected(boolean selected) {
		this.selected = selected;
		settingBackground();
	}
	
	private void settingBackground(){
		switch (type) {
			case Left:
				if(!selected)
					setBackgroundResource(ResourceIds.Drawable2.tomas_cache_button_bg_left);
				else
					setBackgroundResource(ResourceIds.Drawable2.tomas_cache_button_bg_left_choose);
				break;
			case Mid:
				if(!selected)
					setBackgroundResource(ResourceIds.Drawable2.tomas_cache_button_bg_mid);
				else
					setBackgroundResource(ResourceIds.Drawable2.tomas_cache_button_bg_mid_choose);
				break;
			case Right:
				if(!selected)
					setBackgroundResource(ResourceIds.Drawable2.tomas_cache_button_bg_right);
				else
					setBackgroundResource(ResourceIds.Drawable2.tomas_cache_button_bg_right_choose);
				break;
			default:
				break;
	}
		// Colour is applied whatever the type: white when selected, otherwise the color_00c7b2
		// resource.
		if(selected)
		{
			setTextColor(this.getResources().getColor(android.R.color.white));
		}
		else
		{
			setTextColor(this.getResources().getColor(ResourceIds.Color2.color_00c7b2));
		}
		
	}

}
