/*
 * Shows a dialog for a product lookup that failed, with the error tip and the scanned product
 * code, plus a button that goes to the client search list. It records its creation time in
 * onCreate. onDestroy sends the elapsed milliseconds as a 2001 event for the page name, so the
 * reported duration covers the whole fragment lifetime, not only the time it was visible.
 */
package com.cyrarex.kakalib.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.TaobaoClientLauncher;
import unnamed.ResourceIdHelper;
import unnamed.UserTrackFactory;

public class KakaLibServerErrorDialogFragment extends KaDialogFragment {
    /**
     * Used both as the tracked page for the duration event and, with "_search" appended, as the
     * button-click name.
     */
    private String pageName = "huoyansdk_barcode_nobarcode";
    /**
     * Stays 0 until onCreate runs, and onDestroy subtracts it from the current time.
     */
    private long createTime = 0;

    public static KakaLibServerErrorDialogFragment newInstance(String tips, String productCode) {
        KakaLibServerErrorDialogFragment f = new KakaLibServerErrorDialogFragment();
        Bundle args = new Bundle();
        args.putString("Error", tips);
        args.putString("productCode", productCode);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createTime = System.currentTimeMillis();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cast to int keeps the value exact only up to Integer.MAX_VALUE milliseconds, about
        // 24.8 days.
        int duration = (int) (System.currentTimeMillis() - createTime);
        UserTrackFactory.getUserTrackWrapper().commitEvent2001(pageName, duration);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        String tips = getArguments().getString("Error");
        // Declared final because it lives alongside the anonymous listener below, even though the
        // listener does not read it.
        final String code = getArguments().getString("productCode");
        View view = inflater.inflate(
                ResourceIdHelper.getLayoutIdByName(getActivity(), "kakalib_product_server_error_dialog", R.layout.kakalib_product_server_error_dialog), container, false);
        TextView titleTv = (TextView) view.findViewById(ResourceIdHelper.getIdByName(getActivity(), "textViewProductErrorTitle", R.id.textViewProductErrorTitle));
        titleTv.setText(tips);
        TextView codeTv = (TextView) view.findViewById(ResourceIdHelper.getIdByName(getActivity(), "textViewProductErrorBarcode", R.id.textViewProductErrorBarcode));
        codeTv.setText(code);
        view.findViewById(ResourceIdHelper.getIdByName(getActivity(), "buttonProductError2Search", R.id.buttonProductError2Search)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click is tracked before navigating, and the dialog is dismissed only after
                // the launcher has been called.
                UserTrackFactory.getUserTrackWrapper().onButtonClick(pageName, pageName + "_search");

                TaobaoClientLauncher.goTaobaoClientSearchListActivity(getActivity(), null);
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onClick(View v) {
    }

}
