/*
 * Shows a fixed dialog built from a single inflated layout, with no arguments or click handling of
 * its own.
 */
package com.cyrarex.kakalib.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ResourceIdHelper;

public class KakaLibPosterNotMatchDialogFragment extends KaDialogFragment { 

	/**
	 * One instance is cached in this static field and returned by newInstance, so every caller
	 * gets the same fragment object once it has been created.
	 */
	private static KakaLibPosterNotMatchDialogFragment posterNotMatchDialogFragment;

	public static KakaLibPosterNotMatchDialogFragment newInstance(){
		if (posterNotMatchDialogFragment == null){
			posterNotMatchDialogFragment = new KakaLibPosterNotMatchDialogFragment();
		}
		return posterNotMatchDialogFragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View irv = inflater.inflate(ResourceIdHelper.getLayoutIdByName(
				getActivity(), "kakalib_poster_not_match_dialog",
				R.layout.kakalib_poster_not_match_dialog), container, false);
		return irv;
	}

	
	

}
