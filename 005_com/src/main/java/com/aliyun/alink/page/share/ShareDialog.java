/*
 * A sharing dialog anchored to the bottom of the screen. It lists the given SharePlatform entries
 * in a grid and reports the user's choice through SharePlatformSelectedListener. setShareListener
 * must be called before showAtBottom, because it builds the content view and wires up the grid,
 * the cancel button and the dismiss listener. Each way of closing the dialog reports once: a grid
 * tap passes the platform, the cancel button passes null, and any other dismissal, such as a touch
 * outside, passes null through onDismiss.
 */
package com.aliyun.alink.page.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import unnamed.R;
import unnamed.SharePlatform;

/**
 * 分享的Dialog，传入支持的平台，给出用户点击的结果监听器{@link SharePlatformSelectedListener}
 */
public class ShareDialog extends Dialog implements DialogInterface.OnDismissListener,
        View.OnClickListener, AdapterView.OnItemClickListener {

    private SharePlatformSelectedListener listener;

    public ShareDialog(Context context) {
        // requestWindowFeature has to run before any content view is set, so it is called here,
        // ahead of setShareListener.
        super(context, R.style.Dialog_Share);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 传入分享的平台和监听，需在{@link #showAtBottom()}之前调用
     *
     * @param platforms 支持的平台
     * @param listener 用户点击的监听结果
     */
    public void setShareListener(
            List<SharePlatform> platforms, SharePlatformSelectedListener listener) {
        this.listener = listener;
        initView(getContext(), platforms);
    }

    /**
     * 使窗口显示在下方，宽为屏幕宽
     */
    public void showAtBottom() {
        // The width fills the screen, the height wraps the grid, and the window sits at the
        // bottom. onWindowAttributesChanged applies these settings before show.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(lp);
        show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs after every dismiss. A grid tap or the cancel button has already nulled the
        // listener, so only other dismissals report null here.
        if (listener != null) {
            listener.onPlatformListener(null);
        }
    }

    private void initView(Context context, List<SharePlatform> platforms) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        setContentView(dialogView);

        setCanceledOnTouchOutside(true);

        setOnDismissListener(this);

        GridView gridView = (GridView) dialogView.findViewById(R.id.gridview_dialog_share_platforms);
        gridView.setAdapter(new PlatformAdapter(platforms));
        gridView.setOnItemClickListener(this);
        View button = dialogView.findViewById(R.id.button_dialog_share_cancel);
        button.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's getItem returns platforms.get(position), so the tapped cell maps straight
        // to its platform.
        SharePlatform platform = (SharePlatform) parent.getAdapter().getItem(position);
        if (listener != null) {
            listener.onPlatformListener(platform);
            listener = null;
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onPlatformListener(null);
            listener = null;
        }
        dismiss();
    }

    class PlatformAdapter extends BaseAdapter {

        private List<SharePlatform> platforms;

        /**
         * The list is stored as given, without a copy. getCount and getView read it on every call,
         * so a null list fails there.
         */
        private PlatformAdapter(List<SharePlatform> platforms) {
            this.platforms = platforms;
        }

        @Override
        public int getCount() {
            return platforms.size();
        }

        @Override
        public Object getItem(int position) {
            return platforms.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SharePlatform platform = platforms.get(position);
            Context context = parent.getContext();

            // A recycled row is reused as is. Both the image and the name are rebound on every
            // call, so the row never keeps the previous platform's content. Inflating with
            // attachToRoot set to false lets the GridView add the row itself while still using the
            // GridView's layout params.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.dialog_share_item, parent, false);
            }

            ImageView imageView = (ImageView) convertView.findViewById(R.id.imageview_dialog_share_platform);
            imageView.setImageBitmap(platform.getImage(context));
            TextView textView = (TextView) convertView.findViewById(R.id.textview_dialog_share_platform);
            textView.setText(platform.getName(context));

            return convertView;
        }
    }

    public interface SharePlatformSelectedListener {
        void onPlatformListener(SharePlatform platform);
    }
}
