/*
 * Provides a top bar that inflates its layout into itself and caches the child views once in init,
 * which each constructor calls, so every public method can use those fields after construction.
 * The back arrow and the back text share one listener that passes a tap to the hosting Activity's
 * back handling. The other methods set the title, the right-hand text or icon font, their click
 * listeners and visibility, and the alert marker. The four style methods recolor the background
 * and texts, and each one sets the back text's visibility, so the most recent style call decides
 * whether it shows.
 */
package com.aliyun.alink.page.router.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.R;
import unnamed.RouterUtils;

public class RouterTopbar extends LinearLayout {
    private TextView back;
    private TextView backText;
    private TextView title;
    private TextView rightText;
    private TextView rightIcon;
    private RelativeLayout layout;
    private RelativeLayout rightIconLayout;
    private View righticonAlert;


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
        // With a root given and attachToRoot true, inflate returns this bar itself, so the lookups
        // below search the children just added to it.
        View topbar = LayoutInflater.from(getContext()).inflate(R.layout.layout_router_topbar, this, true);
        back = (TextView)topbar.findViewById(R.id.router_topbar_back);
        backText = (TextView)topbar.findViewById(R.id.router_topbar_back_text);
        title = (TextView)topbar.findViewById(R.id.router_topbar_title);
        rightText = (TextView)topbar.findViewById(R.id.router_topbar_right);
        rightIcon = (TextView)topbar.findViewById(R.id.router_topbar_right_icon);
        layout = (RelativeLayout)topbar.findViewById(R.id.router_topbar_layout);
        rightIconLayout = (RelativeLayout)topbar.findViewById(R.id.router_topbar_right_icon_layout);
        righticonAlert = topbar.findViewById(R.id.router_topbar_right_icon_alert);

        RouterUtils.setIconfont(back);
        RouterUtils.setIconfont(rightIcon);

        // Both back views share this listener; when the context is not an Activity, a tap does
        // nothing.
        View.OnClickListener backClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = getContext();
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            }
        };

        back.setOnClickListener(backClickListener);
        backText.setOnClickListener(backClickListener);
    }

    public void setTitle(String str) {
        title.setText(str);
    }
    public String getTitle() {
        return title.getText().toString();
    }

    public void setRightText(String str) {
        // The size is reset to 14 dp on every call, so text set here does not keep a size that the
        // layout or an earlier call applied.
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        rightText.setText(str);
    }

    /**
     * This overload hands the int to RouterUtils.setIconfont and does not reset the text size.
     */
    public void setRightText(int icon) {
       RouterUtils.setIconfont(rightText, icon);
    }

    public void setRightTextOnClickListener(OnClickListener onClickListener) {
        rightText.setOnClickListener(onClickListener);
    }

    public void setRightIconOnClickListener(OnClickListener onClickListener) {
        rightIcon.setOnClickListener(onClickListener);
    }

    public void hideRightIconAlert() {
        righticonAlert.setVisibility(GONE);
    }

    public void showRightIconAlert() {
        righticonAlert.setVisibility(VISIBLE);
    }

    /**
     * The icon's whole container is set to GONE, so it gives up its space. The right text below is
     * only made INVISIBLE and still takes up room.
     */
    public void hideRightIcon() {
        rightIconLayout.setVisibility(GONE);
    }

    public void showRightIcon() {
        rightIconLayout.setVisibility(VISIBLE);
    }

    public void hideRightText() {
        rightText.setVisibility(INVISIBLE);
    }

    /**
     * Alpha is independent of visibility; a faded text stays clickable while it is VISIBLE.
     */
    public void alphaRightText(float alpha) {
        rightText.setAlpha(alpha);
    }

    public void showRightText() {
        rightText.setVisibility(VISIBLE);
    }

    /**
     * The white style shows the back text, colors the back arrow and right text with the router
     * green, and makes the title black.
     */
    public void setWhiteStyle() {
        layout.setBackgroundResource(android.R.color.white);
        back.setTextColor(getResources().getColor(R.color.color_router_green));
        backText.setVisibility(VISIBLE);
        title.setTextColor(Color.BLACK);
        rightText.setTextColor(getResources().getColor(R.color.color_router_green));
    }

    /**
     * This is the same as setWhiteStyle except that the title is also green.
     */
    public void setSpecialWhiteStyle() {
        layout.setBackgroundResource(android.R.color.white);
        back.setTextColor(getResources().getColor(R.color.color_router_green));
        backText.setVisibility(VISIBLE);
        title.setTextColor(getResources().getColor(R.color.color_router_green));
        rightText.setTextColor(getResources().getColor(R.color.color_router_green));
    }

    /**
     * The back text is hidden here, so only the arrow is left as the back control.
     */
    public void setGreenStyle() {
        layout.setBackgroundResource(R.color.color_router_green);
        back.setTextColor(0xffffffff);
        backText.setVisibility(GONE);
        title.setTextColor(0xffffffff);
        rightText.setTextColor(0xffffffff);
    }

    /**
     * This uses a drawable background with white back and right texts and a grey title, and it
     * hides the back text.
     */
    public void setNormalWhiteStyle() {
        layout.setBackgroundResource(R.drawable.router_topbar_normal_background);
        back.setTextColor(0xffffffff);
        backText.setVisibility(GONE);
        title.setTextColor(0xff888888);
        rightText.setTextColor(0xffffffff);
    }

    /**
     * A style method called later sets the back text VISIBLE again while the arrow stays hidden,
     * so call this after any style method.
     */
    public void hideBack() {
        back.setVisibility(GONE);
        backText.setVisibility(GONE);
    }
}
