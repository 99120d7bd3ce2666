// Stand-in for the barcode/QR scanning library: only the members this project calls.
package com.cyrarex.kaka.decode;

import java.io.Serializable;

/**
 * One code found in an image: its kind (0 product bar code, 1 QR code, 2 express tracking number),
 * its text, and where it lies in the frame.
 */
public class DecodeResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public int type;
    public String strCode;
    public int x;
    public int y;
    public int width;
    public int height;
}
