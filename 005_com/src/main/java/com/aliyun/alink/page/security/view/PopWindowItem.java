/*
 * Shows a single text row used inside a popup list, and every constructor inflates it into itself.
 * Taps on the row go to a PopWindowItemClickListener built with this row. setTitle fills the text
 * view. setPopItemEventListener stores a callback in the public field mPopEventListener.
 */
package com.aliyun.alink.page.security.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.PopWindowItemClickListener;
import unnamed.ResourceIds;

public class PopWindowItem extends RelativeLayout {

    private Context mContext;

    private View mView;
    private TextView mTitle;

    public PopWindowItem(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public PopWindowItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public PopWindowItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        // This uses the stored context instead of getContext(). Both hold the context given to the
        // constructor.
        mView = LayoutInflater.from(mContext).inflate(ResourceIds.Layout.security_item_device_popwindow, this);
        mTitle = (TextView) mView.findViewById(ResourceIds.ViewIds.sec_item_device_pop_text);

        // After inflating into the row, mView is the row itself, so this listener covers the whole
        // row.
        mView.setOnClickListener(new PopWindowItemClickListener(this));
    }

    /**
     * Unlike the other setters in this package, this passes null or empty titles straight to
     * setText.
     */
    public void setTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    public OnPopItemEventListener mPopEventListener;

    public void setPopItemEventListener(OnPopItemEventListener listener) {
        mPopEventListener = listener;
    }

    public static interface OnPopItemEventListener {
        public void onItemClick(View view);
    }
}
