/*
 * Full-screen popup with a dimmed backdrop that lists SecPlayerParams entries by nickname, above a
 * title and a cancel view. Taps on the backdrop, the title and cancel each go to separate listener
 * objects built with this window, and every list entry gets a listener holding its own params.
 * mOnPopEventListener is the public hook stored for selection callbacks.
 */
package com.aliyun.alink.page.security.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aliyun.alink.page.security.models.SecPlayerParams;

import java.util.List;

import unnamed.PopItemEventListener;
import unnamed.PopWindowCloseClickListener;
import unnamed.PopWindowDismissClickListener;
import unnamed.PopWindowNoopClickListener;
import unnamed.ResourceIds2;

public class DevicePopWindow extends PopupWindow {

    private View mMainView;

    private LinearLayout mDataView;

    private TextView mCancelView;

    private TextView mTitleView;

    private Context mContext;

    public OnPopEventListener mOnPopEventListener;

    public void setOnPopEventListener(OnPopEventListener listener) {
        mOnPopEventListener = listener;
    }

    public interface OnPopEventListener {

        void onItemClick(SecPlayerParams params);
    }

    public DevicePopWindow(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        // Inflated with no parent, since a PopupWindow is not a view group; setContentView then
        // makes this tree the popup's content.
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMainView = inflater.inflate(ResourceIds2.ResourceValues.device_pop_window, null);
        setContentView(mMainView);

        mCancelView = (TextView)mMainView.findViewById(ResourceIds2.Id.pop_cancel);

        mTitleView = (TextView)mMainView.findViewById(ResourceIds2.Id.pop_title);

        mDataView = (LinearLayout)mMainView.findViewById(ResourceIds2.Id.pop_data);

        // The main view covers the whole screen, so a tap on any empty area reaches this listener.
        mMainView.setOnClickListener(new PopWindowDismissClickListener(this));

        // Giving the title its own listener means taps on it stop there instead of reaching the
        // main view's listener.
        mTitleView.setOnClickListener(new PopWindowNoopClickListener(this));

        mCancelView.setOnClickListener(new PopWindowCloseClickListener(this));

        // Fills the screen with a semi-transparent black background. Focusable plus
        // outside-touchable let the popup take key input and react to touches outside it.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0x50000000));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
    }

    /**
     * Clears earlier entries first, so repeated calls replace the list rather than add to it; an
     * empty list leaves the area blank. Entries appear in list order.
     */
    public void initData(List<SecPlayerParams> datas) {
        mDataView.removeAllViews();
        for (final SecPlayerParams params : datas) {
            PopWindowItem item = new PopWindowItem(mContext);
            item.setTitle(params.nickname);

            item.setPopItemEventListener(new PopItemEventListener(this, params));
            mDataView.addView(item);
        }
    }
}
