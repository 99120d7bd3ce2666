/*
 * A compound view that inflates its layout into itself and shows a mode's name beside an alive
 * count and a total count. Each constructor stores the context and inflates at once, so the
 * setters work right after construction; each setter skips any text view the lookup did not find.
 */
package com.aliyun.alink.page.security.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.R;

public class ModeDetailItem extends RelativeLayout {
    private View mView;

    private TextView mModeName;
    private TextView mAlive;

    private TextView mTotal;

    private Context mContext;

    public void setName(String text) {
        if (mModeName != null) {
            mModeName.setText(text);
        }
    }

    /**
     * Alive and total go to two separate views exactly as given; no formatting, ratio or check of
     * alive against total happens here.
     */
    public void setModeNum(String alive, String total) {
        if (mAlive != null) {
            mAlive.setText(alive);
        }

        if (mTotal != null) {
            mTotal.setText(total);
        }
    }

    public ModeDetailItem(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ModeDetailItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ModeDetailItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        // Because this view is passed as the root, inflate attaches the layout's children to it
        // and returns this view, so the later lookups search those merged children.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.mode_detail_item, this);
        mModeName = (TextView)mView.findViewById(R.id.mode_detail_name);

        mTotal = (TextView)mView.findViewById(R.id.mode_detail_total);

        mAlive = (TextView)mView.findViewById(R.id.mode_detail_alive);
    }
}
