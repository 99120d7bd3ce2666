// Stand-in for the barcode/QR scanning library: only the members this project calls.
package com.cyrarex.kakalib.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrarex.kakalib.express.ExpressResult;

import java.util.ArrayList;

/** The parcel's dialog: its code and each trace entry, one a line (none: the code alone). */
public class ExpressDialogFragment extends KaDialogFragment {
    public static ExpressDialogFragment newInstance(String code, ArrayList<ExpressResult> traces, int currentTab) {
        ExpressDialogFragment f = new ExpressDialogFragment();
        StringBuilder text = new StringBuilder(String.valueOf(code));
        if (traces != null) {
            for (Object trace : traces) {
                text.append('\n').append(trace);
            }
        }
        Bundle args = new Bundle();
        args.putString("Text", text.toString());
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kakalib_one_text_msg_dialog, container, false);
        ((TextView) view.findViewById(R.id.aaa)).setText(getArguments().getString("Text"));
        return view;
    }
}
