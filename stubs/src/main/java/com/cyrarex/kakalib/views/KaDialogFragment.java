// Stand-in for the barcode/QR scanning library: only the members this project calls.
package com.cyrarex.kakalib.views;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

/**
 * Base of the scan dialogs: tells its IKaDialogCallback when it is dismissed or cancelled, and hands
 * clicks on its content to the click listener set on it.
 */
public class KaDialogFragment extends DialogFragment {
    private IKaDialogCallback kaCallback;
    private View.OnClickListener onClickListener;

    public void setKaCallback(IKaDialogCallback kaCallback) {
        this.kaCallback = kaCallback;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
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
        super.onDismiss(dialog);
        if (kaCallback != null) {
            kaCallback.onDismiss();
        }
    }
}
