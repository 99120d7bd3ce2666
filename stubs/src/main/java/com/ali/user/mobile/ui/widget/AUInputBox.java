// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.user.mobile.security.ui.R;

/** An input row: a name, the text field and a clear button that shows while there is text. */
public class AUInputBox extends LinearLayout {
    protected EditText mInputContent;
    protected TextView mInputName;
    protected ImageButton mClearButton;
    protected ImageButton mSpecialFuncImgButton;

    public AUInputBox(Context context) {
        super(context);
        init(context);
    }

    public AUInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        CharSequence hint = attrs == null ? null
                : context.obtainStyledAttributes(attrs, new int[] {android.R.attr.hint}).getText(0);
        if (hint != null) {
            mInputContent.setHint(hint);
        }
    }

    private void init(Context context) {
        inflateLayout(context);
        afterInflate();
    }

    /** Inflates the row into this view and binds its parts; subclasses use their own layout. */
    protected void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.au_inputbox, this, true);
        mInputContent = (EditText) findViewById(R.id.content);
        mInputName = (TextView) findViewById(R.id.contentName);
        mClearButton = (ImageButton) findViewById(R.id.clearButton);
        mSpecialFuncImgButton = (ImageButton) findViewById(R.id.specialFuncImgButton);
    }

    protected void afterInflate() {
        mClearButton.setVisibility(View.GONE);
        mClearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mInputContent.setText("");
            }
        });
        mInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mClearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public EditText getEtContent() {
        return mInputContent;
    }

    public String getInputedText() {
        return mInputContent.getText().toString();
    }

    public void setText(String text) {
        mInputContent.setText(text);
    }

    public void setHint(String hint) {
        mInputContent.setHint(hint);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        mInputContent.addTextChangedListener(watcher);
    }
}
