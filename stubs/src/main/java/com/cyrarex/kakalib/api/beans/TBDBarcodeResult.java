// Stand-in for the barcode/QR scanning library: only the members this project calls.
package com.cyrarex.kakalib.api.beans;

/** The shop search answer for a QR code: like DBarcodeResult, a security flag and a card. */
public class TBDBarcodeResult extends DBarcodeResult {
    private static final long serialVersionUID = 1L;
}
