// Stand-in for the barcode/QR scanning library: only the members this project calls.
package com.cyrarex.kakalib.express;

import java.io.Serializable;

/** One trace entry of a parcel, as the express search answers it. */
public class ExpressResult implements Serializable {
    private static final long serialVersionUID = 1L;
}
