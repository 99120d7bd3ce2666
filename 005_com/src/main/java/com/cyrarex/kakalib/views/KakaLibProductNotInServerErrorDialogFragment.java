/*
 * Shows a dialog with a product title taken from its arguments, and reports to the user-tracking
 * wrapper how long the dialog existed. The clock starts in onCreate, and in onDestroy the elapsed
 * milliseconds are committed under a fixed page name.
 */
package com.cyrarex.kakalib.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.ResourceIdHelper;
import unnamed.UserTrackFactory;

public class KakaLibProductNotInServerErrorDialogFragment extends KaDialogFragment {

	private String pageName = "huoyansdk_barcode_nosearch";
	private long createTime = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Wall-clock start time; onDestroy subtracts it, and the int cast holds elapsed times up
		// to about 24.8 days (Integer.MAX_VALUE ms).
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
		UserTrackFactory.getUserTrackWrapper().commitEvent2001(pageName, (int)(System.currentTimeMillis()-createTime));
	}
	
	/**
	 * Packs the title and code into the arguments so they survive recreation of the fragment; the
	 * key "Title" with a capital T must match the one read in onCreateView.
	 */
	public static KakaLibProductNotInServerErrorDialogFragment newInstance(String title, String productCode) {
		KakaLibProductNotInServerErrorDialogFragment df = new KakaLibProductNotInServerErrorDialogFragment();

		Bundle args = new Bundle();
		args.putString("Title", title);
		args.putString("productCode", productCode);
		df.setArguments(args);

		return df;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		String title = getArguments().getString("Title");

		View irv = inflater.inflate(ResourceIdHelper.getLayoutIdByName(getActivity(),"kakalib_product_not_in_server_dialog", R.layout.kakalib_product_not_in_server_dialog), container,false);

		TextView textViewProductTitleTV = (TextView) irv.findViewById(ResourceIdHelper.getIdByName(getActivity(), "textViewProductTitle", R.id.textViewProductTitle));
		
		textViewProductTitleTV.setText(title);

		return irv;
	}
}
