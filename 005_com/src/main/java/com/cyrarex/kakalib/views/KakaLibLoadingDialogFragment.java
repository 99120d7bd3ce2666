/*
 * Shows a loading dialog: in offline mode a plain platform ProgressBar, otherwise an inflated
 * layout whose image runs a frame animation started in onResume. onCreateView and onResume each
 * test SdkConfig.offlineMode, so both rely on the flag reading the same at both points; otherwise
 * onResume looks for an image view the ProgressBar does not have.
 */
package com.cyrarex.kakalib.views;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import unnamed.ResourceIdHelper;
import unnamed.SdkConfig;

public class KakaLibLoadingDialogFragment extends KaDialogFragment {
    public static KakaLibLoadingDialogFragment newInstance() {
        KakaLibLoadingDialogFragment loadingDialogFragment = new KakaLibLoadingDialogFragment();
        // An empty argument bundle is attached; the fragment takes no parameters.
        Bundle args = new Bundle();
        loadingDialogFragment.setArguments(args);
        return loadingDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (SdkConfig.offlineMode){
        	return new ProgressBar(getActivity());	
        }
        View irv = inflater.inflate(ResourceIdHelper.getLayoutIdByName(
                getActivity(), "kakalib_loading_progress",
                R.layout.kakalib_loading_progress), container, false);
        return irv;

    }

    @Override
    public void onResume() {

        if (!SdkConfig.offlineMode){
        	ImageView imageView = (ImageView) getView().findViewById(
                    ResourceIdHelper.getIdByName(getActivity(), "loadingImageView", R.id.loadingImageView));
            // The cast requires the layout's image to hold an AnimationDrawable. A frame animation
            // does not run until start is called, so it is started here, once the view exists.
            AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
            drawable.start();	
        }
        super.onResume();

    }
}
