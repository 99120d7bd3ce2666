// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.ui.widget.validator;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps buttons enabled only while every watched field that is shown holds text; it is the text
 * watcher of those fields.
 */
public class EditTextHasNullChecker implements TextWatcher {
    private final List<Button> buttons = new ArrayList<Button>();
    private final List<EditText> views = new ArrayList<EditText>();

    public void addNeedEnabledButton(Button button) {
        buttons.add(button);
        validate();
    }

    public void addNeedCheckView(EditText view) {
        views.add(view);
        validate();
    }

    /** Enables the buttons when no shown field is empty. */
    public void validate() {
        boolean filled = true;
        for (EditText view : views) {
            if (view != null && shown(view) && view.getText().toString().trim().length() == 0) {
                filled = false;
            }
        }
        for (Button button : buttons) {
            if (button != null) {
                button.setEnabled(filled);
            }
        }
    }

    /** Whether the view and all its parents are visible (attached or not). */
    private static boolean shown(View view) {
        for (Object p = view; p instanceof View; p = ((View) p).getParent()) {
            if (((View) p).getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    public void release() {
        buttons.clear();
        views.clear();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        validate();
    }
}
