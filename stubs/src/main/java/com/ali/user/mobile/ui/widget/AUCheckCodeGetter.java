// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ali.user.mobile.security.ui.R;

/** The check-code row: its input and the code image; a tap on the image asks for a new one. */
public class AUCheckCodeGetter extends LinearLayout {
    /** Hears a request for a new check-code image. */
    public interface CheckCodeGetCallback {
        void onRefresh();
    }

    private AUInputBox mCheckCodeInput;
    private ImageView mCheckCodeImg;
    private CheckCodeGetCallback mCallback;

    public AUCheckCodeGetter(Context context) {
        this(context, null);
    }

    public AUCheckCodeGetter(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.au_checkcodegetter, this, true);
        mCheckCodeInput = (AUInputBox) findViewById(R.id.checkCodeInput);
        mCheckCodeImg = (ImageView) findViewById(R.id.checkCodeImg);
        mCheckCodeImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onRefresh();
                }
            }
        });
    }

    public AUInputBox getCheckCodeInput() {
        return mCheckCodeInput;
    }

    public void setCheckCallback(CheckCodeGetCallback callback) {
        mCallback = callback;
    }

    public void setCheckCodeImg(Drawable drawable) {
        mCheckCodeImg.setImageDrawable(drawable);
    }

    public void stopAnimation() {
        mCheckCodeImg.clearAnimation();
    }
}
