/*
 * Builds a bottom-bar item that stacks a title and an icon-font glyph, both tinted from a normal
 * and a selected colour list. init inflates the item layout without a parent and reads the
 * styleable attributes into the two text views. It then adds the inflated tree as this frame's
 * only child. setSelected later switches both views between the two colour lists.
 */
package com.aliyun.alink.page.router.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.HtmlUtils;
import unnamed.R;

public class HomeBarItemView extends FrameLayout {
	private ColorStateList colorNormal;
	private ColorStateList colorSelected;
	private TextView textView;
	private TextView iconfontView;

	public HomeBarItemView(Context context) {
		super(context);

		init(null);
	}

	public HomeBarItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(attrs);
	}

	public HomeBarItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(attrs);
	}

	public void setTitle(String title) {
		textView.setText(title);
	}

	public void setIconfont(String iconfont) {
		updateIconfontView(iconfont);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// Without attributes both colour lists stay null, and a null color state list is
		// skipped so the text keeps its current colour.
		ColorStateList color = selected ? colorSelected : colorNormal;
		if (color != null) {
			textView.setTextColor(color);
			iconfontView.setTextColor(color);
		}
	}

	private void init(AttributeSet attrs) {
		// With a null root the inflated tree is not attached yet, so the lookups below search only
		// that tree; addView at the end makes it this frame's child.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.home_bar_item_view, null, false);
		textView = (TextView)view.findViewById(R.id.home_bar_item_text);
		iconfontView = (TextView)view.findViewById(R.id.home_bar_item_iconfont);

		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HomeBarItemView);
			colorNormal = typedArray.getColorStateList(R.styleable.HomeBarItemView_colorNormal);
			colorSelected = typedArray.getColorStateList(R.styleable.HomeBarItemView_colorSelected);

			textView.setText(typedArray.getString(R.styleable.HomeBarItemView_text));
			// The selected colour is applied first. The setSelected call below then picks the list
			// that matches the selected attribute, which overrides this colour when the item
			// starts unselected and colorNormal is set.
			if (colorSelected != null) {
				textView.setTextColor(colorSelected);
			}
			// With no textSize attribute, the default 0 gives a zero-pixel text size; the same
			// holds for iconfontSize below.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(R.styleable.HomeBarItemView_textSize, 0));
			// The margin is set only when the text view already has layout params from the
			// inflated layout.
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)textView.getLayoutParams();
			if (lp != null) {
				lp.bottomMargin = (int)typedArray.getDimension(R.styleable.HomeBarItemView_textMarginBottom, 0);
			}

			updateIconfontView(typedArray.getString(R.styleable.HomeBarItemView_iconfont));
			if (colorSelected != null) {
				iconfontView.setTextColor(colorSelected);
			}
			iconfontView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(R.styleable.HomeBarItemView_iconfontSize, 0));

			setSelected(typedArray.getBoolean(R.styleable.HomeBarItemView_selected, false));

			// recycle must come after the last read from typedArray.
			typedArray.recycle();
		}
		
		this.addView(view);
	}
	
	/**
	 * Wraps the glyph in an iconfont tag naming the alink_iconfont face and hands it to
	 * HtmlUtils.fromHtml; StringBuilder appends a null glyph as the word null.
	 */
	protected void updateIconfontView(String iconfont) {
		if (iconfontView != null) {
			StringBuilder sb = new StringBuilder();
			sb.append("<iconfont face='alink_iconfont'>")
					.append(iconfont).append("</iconfont>");

			iconfontView.setText(HtmlUtils.fromHtml(getContext(), sb.toString()));
		}
	}
}
