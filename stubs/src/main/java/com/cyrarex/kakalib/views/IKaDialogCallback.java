// Stand-in for the barcode/QR scanning library: only the members this project calls.
package com.cyrarex.kakalib.views;

/** Told when a scan dialog goes away: dismissed, or cancelled by the user. */
public interface IKaDialogCallback {
    void onDismiss();

    void onCancel();
}
