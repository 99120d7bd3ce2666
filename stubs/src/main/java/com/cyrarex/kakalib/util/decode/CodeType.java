// Stand-in for the barcode/QR scanning library: only the members this project calls.
package com.cyrarex.kakalib.util.decode;

/** The names the search API takes for the kinds of code, indexed by DecodeResult.type. */
public final class CodeType {
    public static final String[] strTypes = {"BARCODE", "QRCODE", "EXPRESS"};

    private CodeType() {
    }
}
