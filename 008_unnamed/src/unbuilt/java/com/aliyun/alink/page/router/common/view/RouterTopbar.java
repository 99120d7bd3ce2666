/*
 * Builds a top bar with a back glyph and label, a title, right-hand text, and a right icon with an
 * alert marker, plus three colour schemes. Each constructor runs init, which inflates the bar's
 * layout into this view and binds the child views. init also hands the two glyph views to
 * RouterUtils.setIconfont and gives the back glyph and back label one shared TopbarBackListener.
 * The public methods then change text, click handlers, visibility and colours on those bound
 * views.
 */
package com.aliyun.alink.page.router.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ResourceIds5;
import unnamed.RouterUtils;
import unnamed.TopbarBackListener;

public class RouterTopbar extends LinearLayout {
	private TextView back;
	private TextView backText;
	private TextView title;
	private TextView rightText;
	private TextView rightIcon;
	private View righticonAlert;
	private RelativeLayout rightIconLayout;
	private RelativeLayout layout;

	public RouterTopbar(Context context) {
		super(context);

		init();
	}

	public RouterTopbar(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public RouterTopbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init();
	}
	
	private void init() {
		// attachToRoot is true, so the returned view is this bar itself and the lookups below
		// search its new children.
		View contentView = LayoutInflater.from(getContext()).inflate(ResourceIds5.LayoutRes.router_topbar, this, true);
		back = (TextView)contentView.findViewById(ResourceIds5.Ids2.topbar_back);
		backText = (TextView)contentView.findViewById(ResourceIds5.Ids2.topbar_back_text);
		title = (TextView)contentView.findViewById(ResourceIds5.Ids2.topbar_title);
		rightText = (TextView)contentView.findViewById(ResourceIds5.Ids2.topbar_right_text);
		rightIcon = (TextView)contentView.findViewById(ResourceIds5.Ids2.topbar_right_icon);
		layout = (RelativeLayout)contentView.findViewById(ResourceIds5.Ids2.topbar_layout);
		rightIconLayout = (RelativeLayout)contentView.findViewById(ResourceIds5.Ids2.topbar_right_icon_layout);
		righticonAlert = contentView.findViewById(ResourceIds5.Ids2.topbar_right_icon_alert);

        RouterUtils.setIconfont(back);
        RouterUtils.setIconfont(rightIcon);

		// One listener instance serves both the back glyph and the back label, so either tap
		// reaches the same handler.
		TopbarBackListener listener = new TopbarBackListener(this);
		back.setOnClickListener(listener);
		backText.setOnClickListener(listener);
	}
	
	public void setTitle(String text) {
		title.setText(text);
	}

	public String getTitle(){
		return title.getText().toString();
	}
	
	public void setRightText(String text) {
		// Plain text is forced to 14 dp. The resource overload below leaves the size alone, so it
		// keeps whatever size was set last.
		rightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
		rightText.setText(text);
	}
	
	public void setRightText(int resId) {
        // Routes the resource through RouterUtils.setIconfont, like the two glyph views set up in
        // init.
        RouterUtils.setIconfont(rightText, resId);
	}
	
	public void setRightTextOnClickListener(OnClickListener listener) {
		rightText.setOnClickListener(listener);
	}

	public void setRightIconOnClickListener(OnClickListener listener) {
		rightIcon.setOnClickListener(listener);
	}

	public void hideRightIconAlert(){
		righticonAlert.setVisibility(GONE);
	}

	public void showRightIconAlert(){
		righticonAlert.setVisibility(VISIBLE);
	}

	public void hideRightIcon(){
		// GONE on the icon layout removes the icon and its space. The right text is hidden with
		// INVISIBLE instead, so its space stays.
		rightIconLayout.setVisibility(GONE);
	}

	public void showRightIcon(){
		rightIconLayout.setVisibility(VISIBLE);
	}

	public void hideRightText(){
		rightText.setVisibility(INVISIBLE);
	}

	/**
	 * Alpha is separate from visibility, so right text hidden by hideRightText stays hidden at any
	 * alpha.
	 */
	public void alphaRightText(float alpha){
		rightText.setAlpha(alpha);
	}

	public void showRightText(){
		rightText.setVisibility(VISIBLE);
	}

	/**
	 * The white style shows the back label and tints the back glyph and right text with
	 * router_green. The special variant differs only by tinting the title green as well. The green
	 * style switches to a green background with white text and hides the back label.
	 */
	public void setWhiteStyle(){
		layout.setBackgroundResource(ResourceIds5.Layouts.white_background);
		back.setTextColor(getResources().getColor(ResourceIds5.Layouts.router_green));
		backText.setVisibility(VISIBLE);
		title.setTextColor(Color.BLACK);
		rightText.setTextColor(getResources().getColor(ResourceIds5.Layouts.router_green));
	}

	public void setSpecialWhiteStyle(){
		layout.setBackgroundResource(ResourceIds5.Layouts.white_background);
		back.setTextColor(getResources().getColor(ResourceIds5.Layouts.router_green));
		backText.setVisibility(VISIBLE);
		title.setTextColor(getResources().getColor(ResourceIds5.Layouts.router_green));
		rightText.setTextColor(getResources().getColor(ResourceIds5.Layouts.router_green));
	}

	public void setGreenStyle(){
		layout.setBackgroundResource(ResourceIds5.Layouts.router_green);
		back.setTextColor(Color.WHITE);
		backText.setVisibility(GONE);
		title.setTextColor(Color.WHITE);
		rightText.setTextColor(Color.WHITE);
	}

	/**
	 * Hides both halves of the back control. No method here shows the glyph again, and only
	 * setWhiteStyle and setSpecialWhiteStyle bring back the label.
	 */
	public void hideBack(){
		back.setVisibility(GONE);
		backText.setVisibility(GONE);
	}
}
