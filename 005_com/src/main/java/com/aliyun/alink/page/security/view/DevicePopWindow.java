/*
 * Shows a full-screen popup that lists one row per SecPlayerParams under a title, with a cancel
 * view. init inflates the content. It makes the background and the cancel view dismiss the window
 * and gives the title a listener that does nothing. Each call to initData rebuilds the list. It
 * makes a PopWindowItem for each entry, titles it with the entry's nickname and wires a
 * PopItemEventListener built with this window and that entry.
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
import unnamed.ResourceIds;

public class DevicePopWindow extends PopupWindow {

    private Context mContext;

    private View mMainView;
    private TextView mTitleView;
    private TextView mCancelView;
    private LinearLayout mDataView;

    public DevicePopWindow(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The content is inflated with no parent because a PopupWindow is not part of a view
        // hierarchy. setContentView then installs it as the window's content.
        mMainView = inflater.inflate(ResourceIds.Layout.security_item_sec_device_pop, null);
        setContentView(mMainView);
        mCancelView = (TextView) mMainView.findViewById(ResourceIds.ViewIds.sec_home_pop_cancel);
        mTitleView = (TextView) mMainView.findViewById(ResourceIds.ViewIds.sec_home_pop_text);
        mDataView = (LinearLayout) mMainView.findViewById(ResourceIds.ViewIds.sec_home_pop_layout);
        // The main view fills the window, so any tap that no child takes reaches it and closes the
        // popup.
        mMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Swallows clicks on the title so they do not reach the dismissing background
        mTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The cancel view closes the popup in the same way a tap on the background does.
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Matching the parent on both sides covers the screen. The ColorDrawable is an ARGB color
        // that is black with alpha 0x50, so the screen behind shows through dimmed.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x50000000));
        // Because the window is focusable, it receives key events such as back. Outside-touchable
        // lets touches outside the content dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public OnPopEventListener mOnPopEventListener;

    public void setOnPopEventListener(OnPopEventListener listener) {
        mOnPopEventListener = listener;
    }

    /**
     * Old rows are removed first, so calling this again does not stack entries. An empty list
     * leaves only the title and the cancel view. A null list throws when the loop starts.
     */
    public void initData(List<SecPlayerParams> list) {
        mDataView.removeAllViews();
        for (final SecPlayerParams params : list) {
            PopWindowItem item = new PopWindowItem(mContext);
            item.setTitle(params.nickname);
            item.setPopItemEventListener(new PopItemEventListener(this, params));
            mDataView.addView(item);
        }
    }

    public static interface OnPopEventListener {
        public void onItemClick(SecPlayerParams params);
    }
}
