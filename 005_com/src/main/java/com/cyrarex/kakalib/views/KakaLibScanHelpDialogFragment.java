/*
 * Shows a fixed scan-help layout in a dialog that takes no arguments and has no state. Its onClick
 * is empty, so clicks routed to it have no effect.
 */
package com.cyrarex.kakalib.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ResourceIdHelper;

public class KakaLibScanHelpDialogFragment extends KaDialogFragment {

    public static KakaLibScanHelpDialogFragment newInstance() {
        return new KakaLibScanHelpDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
            ResourceIdHelper.getLayoutIdByName(getActivity(), "kakalib_scan_help_dialog", R.layout.kakalib_scan_help_dialog), container, false);

        return view;
    }

    @Override
    public void onClick(View v) {
    }
}
