/*
 * A compound row view that inflates one fixed layout into itself and fills its icon, description,
 * menu text, menu icon, mask and trailing arrow from XML attributes at construction. The three
 * constructors funnel into initView, which caches the child views, and the public setters later
 * change those same cached views. The setters ignore zero resource IDs and empty strings, so they
 * can set or show parts but never clear text or hide the menu icon.
 */
package com.aliyun.alink.page.devicedetail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ResourceIds;

public class DeviceDetailItemView extends FrameLayout {
    private ImageView mDetailIconIV;
    private TextView mDetailDesTV;
    private TextView mDetailMenuTV;
    private View mDetailMaskView;
    private ImageView mDetailMenuIV;
    private ImageView mDetailNextIV;

    /**
     * Instances created in code pass null attrs, so every styled attribute falls back to its
     * default: no icon or menu icon is set, the mask stays hidden and the next arrow is shown.
     */
    public DeviceDetailItemView(Context context) {
        this(context, null);
    }

    public DeviceDetailItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // With a null root, the inflated layout's own layout_ attributes are not applied, and
        // addView then gives it FrameLayout's default layout parameters.
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.view_device_detail, null);
        addView(view);

        mDetailIconIV = (ImageView) this.findViewById(ResourceIds.ViewIds.imageview_device_detail_icon);
        mDetailDesTV = (TextView) this.findViewById(ResourceIds.ViewIds.textview_device_detail_desc);
        mDetailMenuTV = (TextView) this.findViewById(ResourceIds.ViewIds.textview_device_detail_menu);
        mDetailMaskView = this.findViewById(ResourceIds.ViewIds.view_device_detail_mark);
        mDetailMenuIV = (ImageView) this.findViewById(ResourceIds.ViewIds.imageview_device_detail_menu);
        mDetailNextIV = (ImageView) this.findViewById(ResourceIds.ViewIds.imageview_device_detail_next);

        // The menu icon and the mask start hidden and are shown below only when the matching
        // attribute asks for them.
        mDetailMenuIV.setVisibility(View.GONE);
        mDetailMaskView.setVisibility(View.GONE);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.Styleable.DeviceDetailView);
        if (typedArray != null) {
            // -1 marks a missing attribute, so an unset icon leaves whatever image the layout
            // already holds.
            int iconResID = typedArray.getResourceId(ResourceIds.Styleable.DeviceDetailView_detailicon, -1);
            if (iconResID != -1) {
                mDetailIconIV.setImageResource(iconResID);
            }

            String descString = typedArray.getString(ResourceIds.Styleable.DeviceDetailView_detaildesc);
            if (!TextUtils.isEmpty(descString)) {
                mDetailDesTV.setText(descString);
            }

            int menuIconResID = typedArray.getResourceId(ResourceIds.Styleable.DeviceDetailView_menuicon, -1);
            if (menuIconResID != -1) {
                mDetailMenuIV.setVisibility(View.VISIBLE);
                mDetailMenuIV.setImageResource(menuIconResID);
            }

            String menuString = typedArray.getString(ResourceIds.Styleable.DeviceDetailView_menudesc);
            // Unlike the description, the menu text is set even when the attribute is missing,
            // which replaces any text from the layout with empty text.
            mDetailMenuTV.setText(menuString);

            boolean showMask = typedArray.getBoolean(ResourceIds.Styleable.DeviceDetailView_menumask, false);
            if (showMask) {
                mDetailMaskView.setVisibility(View.VISIBLE);
            } else {
                mDetailMaskView.setVisibility(View.GONE);
            }

            // The arrow defaults to shown, so it disappears only when menunext is explicitly
            // false.
            boolean showMenuNext = typedArray.getBoolean(ResourceIds.Styleable.DeviceDetailView_menunext, true);
            if (showMenuNext) {
                mDetailNextIV.setVisibility(View.VISIBLE);
            } else {
                mDetailNextIV.setVisibility(View.GONE);
            }

            // The array is recycled after the last read and must not be used afterwards.
            typedArray.recycle();
        }
    }

    /**
     * Zero means no resource and leaves the icon untouched. A non-zero ID is applied as the icon
     * view's background, while the XML attribute sets its image.
     */
    public void setIcon(int iconRes) {
        if (iconRes != 0) {
            mDetailIconIV.setBackgroundResource(iconRes);
        }
    }

    public void setDesc(String descString) {
        if (!TextUtils.isEmpty(descString)) {
            mDetailDesTV.setText(descString);
        }
    }

    /**
     * Only non-empty text is applied, and applying it also makes the menu text visible, so an
     * empty string keeps the previous text and visibility.
     */
    public void setMenuString(String menuString) {
        if (!TextUtils.isEmpty(menuString)) {
            mDetailMenuTV.setText(menuString);
            mDetailMenuTV.setVisibility(VISIBLE);
        }
    }

    public void setMenuIcon(int drawableRes) {
        if (drawableRes != 0) {
            mDetailMenuIV.setVisibility(View.VISIBLE);
            mDetailMenuIV.setImageResource(drawableRes);
        }
    }

    public void showNext(boolean show) {
        if (show) {
            mDetailNextIV.setVisibility(View.VISIBLE);
        } else {
            mDetailNextIV.setVisibility(View.GONE);
        }
    }

    public void showMask(boolean show) {
        if (show) {
            mDetailMaskView.setVisibility(VISIBLE);
        } else {
            mDetailMaskView.setVisibility(GONE);
        }
    }

    public void setDesAlpha(float alpha) {
        mDetailDesTV.setAlpha(alpha);
    }
}
