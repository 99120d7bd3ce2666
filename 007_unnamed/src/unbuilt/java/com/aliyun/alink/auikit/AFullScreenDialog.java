/*
 * Builds and shows a dialog that fills the whole screen, used here for a no-network page. The
 * static builder inflates the layout, optionally turns on a refresh area with tip texts, appends
 * caller-supplied buttons to a container and wires a back listener. On show, the dialog binds its
 * back button, then sizes its window to the screen and clears the background. Both the system back
 * key and the on-screen back button route to the same listener.
 */
package com.aliyun.alink.auikit;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ResourceIds2;
import unnamed.ScreenUtils;

public class AFullScreenDialog extends Dialog {

    /**
     * Delegates with no refresh listener, so the refresh area and tips keep whatever visibility
     * the layout gives them.
     */
    public static Dialog buildNonNetworkDialog(Context context, OnBackPressedListener listener,
                                               Button... buttons) {
        return buildNonNetworkDialog(context, listener, null, buttons);
    }

    public static Dialog buildNonNetworkDialog(Context context, OnBackPressedListener listener,
                                               View.OnClickListener refrash,
                                               Button... buttons) {
        AFullScreenDialog retDialog = new AFullScreenDialog(context);
        View contentView = LayoutInflater.from(context).inflate(ResourceIds2.Layout.nonNetworkDialog, null);
        // The refresh area, tip image and text are made visible, and the title and subtitle set,
        // only when a refresh listener is given.
        if(null != refrash){
            contentView.findViewById(ResourceIds2.Id.refreshArea).setVisibility(View.VISIBLE);
            contentView.findViewById(ResourceIds2.Id.refreshButton).setOnClickListener(refrash);
            contentView.findViewById(ResourceIds2.Id.tipsImage).setVisibility(View.VISIBLE);
            contentView.findViewById(ResourceIds2.Id.tipsText).setVisibility(View.VISIBLE);
            ((TextView)contentView.findViewById(ResourceIds2.Id.tipsTitle)).setText(ResourceIds2.Str.nonNetworkTitle);
            ((TextView)contentView.findViewById(ResourceIds2.Id.tipsSubtitle)).setText(ResourceIds2.Str.nonNetworkSubtitle);
        }
        // Buttons are added to the container in array order. Android's addView throws if a button
        // already has a parent, so each must be a view not attached elsewhere.
        if (null != buttons && buttons.length > 0) {
            int len = buttons.length;
            for (int i = 0; i < len; i++) {
                Button mButton = buttons[i];
                LinearLayout lineaerLayout = (LinearLayout) contentView.findViewById(ResourceIds2.Id.buttonContainer);
                lineaerLayout.addView(mButton);
            }
        }
        retDialog.setContentView(contentView);
        retDialog.setOnBackPressedListener(listener);
        return retDialog;
    }

    private OnBackPressedListener backPressedListener;

    public interface OnBackPressedListener {
        public void onBackPressed(DialogInterface dialog);
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        backPressedListener = listener;
    }

    public AFullScreenDialog(Context context) {
        super(context, ResourceIds2.Style.fullScreenDialog);
    }

    @Override
    public void show() {
        // The lookup is repeated on every show. When the content view has no back button, nothing
        // is bound.
        if(findViewById(ResourceIds2.Id.backButton) != null){
            findViewById(ResourceIds2.Id.backButton).setOnClickListener(new BackPressClickListener());
        }
        super.show();
        // The fresh LayoutParams replaces the window's attributes wholesale, so only width and
        // height, taken from the screen size, differ from defaults. The background is then set to
        // a transparent color.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = (int) ScreenUtils.getScreenWidth(getContext());
        params.height = (int) ScreenUtils.getScreenHeight(getContext());
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onBackPressed() {
        // With a listener set, back does not dismiss the dialog unless the listener does so.
        // Without one, the default back behaviour dismisses it.
        if (backPressedListener != null) {
            backPressedListener.onBackPressed(this);
        } else {
            super.onBackPressed();
        }
    }

    class BackPressClickListener implements View.OnClickListener {
        private BackPressClickListener() {}

        @Override
        public void onClick(View v) {
            // Without a listener, the on-screen back button does nothing, unlike the system back
            // key.
            if (backPressedListener != null) {
                backPressedListener.onBackPressed(AFullScreenDialog.this);
            }
        }
    }
}
