// Stand-in for the barcode/QR scanning library: only the members this project calls.
package com.cyrarex.kakalib.views;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * Base of the scan dialogs: tells its IKaDialogCallback when it is dismissed or cancelled, hands
 * clicks on its content to the click listener set on it, and knows whether it has been shown and
 * not yet dismissed.
 */
public class KaDialogFragment extends DialogFragment implements View.OnClickListener {
    private IKaDialogCallback kaCallback;
    private View.OnClickListener onClickListener;
    private boolean show;

    public void setKaCallback(IKaDialogCallback kaCallback) {
        this.kaCallback = kaCallback;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /** True from show() until the dialog is dismissed, also while the show is still pending. */
    public boolean isShow() {
        return show;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        show = true;
        super.show(manager, tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        show = true;
        return super.show(transaction, tag);
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (onClickListener != null && !view.hasOnClickListeners()) {
            view.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (kaCallback != null) {
            kaCallback.onCancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        show = false;
        super.onDismiss(dialog);
        if (kaCallback != null) {
            kaCallback.onDismiss();
        }
    }
}
