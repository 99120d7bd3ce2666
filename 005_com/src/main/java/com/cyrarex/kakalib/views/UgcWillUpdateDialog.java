/*
 * Tells the user that data for a scanned barcode will be updated, showing the code after a
 * localized label. The code comes from the "code" argument, and for code "690123" the text reads
 * "<label>: 690123". The dialog has no buttons or click handling of its own.
 */
package com.cyrarex.kakalib.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.ResourceIdHelper;

public class UgcWillUpdateDialog extends KaDialogFragment {
    private String mCode;

    public static UgcWillUpdateDialog newInstance(String code) {
        UgcWillUpdateDialog f = new UgcWillUpdateDialog();
        Bundle args = new Bundle();
        args.putString("code", code);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mCode = getArguments().getString("code");
        View view = inflater.inflate(
            ResourceIdHelper.getLayoutIdByName(getActivity(), "kakalib_dialog_ugc_will_update", R.layout.kakalib_dialog_ugc_will_update), container, false);
        TextView barCodeTextView = (TextView) view.findViewById(ResourceIdHelper.getIdByName(getActivity(), "barCode", R.id.barCode));
        // The label is taken from resources through getResources(), so this runs only while the
        // fragment is attached, which holds during onCreateView.
        barCodeTextView.setText(getResources().getString(ResourceIdHelper.getStringIdByName(getActivity(), "kakalib_ugc_bar", R.string.kakalib_ugc_bar)) + ": " + mCode);

        return view;
    }
}
