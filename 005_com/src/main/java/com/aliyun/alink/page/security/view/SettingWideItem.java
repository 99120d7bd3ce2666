/*
 * A settings row that inflates its layout into itself and shows a title, a description and a
 * background image. The XML constructors read the title and description from the SecSettingMode
 * styleable, inflate the layout, and only then apply the text, because the setters need the
 * inflated views. Callers can swap the image later through setBackGround.
 */
package com.aliyun.alink.page.security.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.R;

public class SettingWideItem extends RelativeLayout {

    private View mView;
    private TextView mTitle;
    private TextView mDesc;
    private ImageView ivBac;
    private Context mContext;

    public SettingWideItem(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public SettingWideItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The attributes are read and the TypedArray is recycled before inflating. getText returns
        // null for an attribute left out of the XML.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.SecSettingMode);
        CharSequence title = typedArray.getText(R.styleable.SecSettingMode_title);
        CharSequence desc = typedArray.getText(R.styleable.SecSettingMode_desc);
        typedArray.recycle();

        // initView must run before setTitle and setDesc. While the text views are still null,
        // those setters skip without any error and the text is lost.
        initView();
        setTitle(title);
        setDesc(desc);
    }

    public SettingWideItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.SecSettingMode);
        CharSequence title = typedArray.getText(R.styleable.SecSettingMode_title);
        CharSequence desc = typedArray.getText(R.styleable.SecSettingMode_desc);
        typedArray.recycle();

        initView();
        setTitle(title);
        setDesc(desc);
    }

    private void initView() {
        // Passing this as the root attaches the layout's views to this RelativeLayout. inflate
        // then returns the root, so mView is this view and the lookups search its new children.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.security_item_sec_setting_mode, this);
        ivBac = (ImageView) mView.findViewById(R.id.sec_setting_mode_bac);
        mTitle = (TextView) mView.findViewById(R.id.sec_setting_mode_title);
        mDesc = (TextView) mView.findViewById(R.id.sec_setting_mode_desc);

    }

    private void setTitle(CharSequence title) {
        // Null or empty text keeps whatever text the layout itself declares.
        if (mTitle != null && !TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
    }

    public void setBackGround(int res) {
        ivBac.setImageResource(res);
    }

    private void setDesc(CharSequence desc) {
        if (mDesc != null && !TextUtils.isEmpty(desc)) {
            mDesc.setText(desc);
        }
    }
}
