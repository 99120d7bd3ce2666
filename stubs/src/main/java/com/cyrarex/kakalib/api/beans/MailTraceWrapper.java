// Stand-in for the barcode/QR scanning library: only the members this project calls.
package com.cyrarex.kakalib.api.beans;

import java.io.Serializable;
import java.util.ArrayList;

/** The answer to an express tracking search: the trace entries of the parcel. */
public class MailTraceWrapper implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<Object> traces;

    public ArrayList<Object> getTraces() {
        return traces;
    }
}
