package com.cyrarex.kakalib.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.ResourceIdHelper;

/**
 * Set color and size before the view is created; they are read only in onCreateView.
 */
public class KakaLibTextDialogFragment extends KaDialogFragment {

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    private int textColor;
    private int textSize;

    public static KakaLibTextDialogFragment newInstance(String text) {
        KakaLibTextDialogFragment f = new KakaLibTextDialogFragment();
        Bundle args = new Bundle();
        args.putString("Text", text);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        String text = getArguments().getString("Text");
        View view = inflater.inflate(
            ResourceIdHelper.getLayoutIdByName(getActivity(), "kakalib_one_text_msg_dialog", R.layout.kakalib_one_text_msg_dialog), container, false);

        TextView tv = (TextView) view.findViewById(ResourceIdHelper.getIdByName(getActivity(), "aaa", R.id.aaa));
        // Zero means unset, so the layout's own style stays. Colors with the alpha high bit set
        // are negative ints and are applied like any other non-zero value, which covers ordinary
        // opaque colors such as 0xff000000.
        if (textColor != 0) {
            tv.setTextColor(textColor);
        }
        if (textSize > 0) {
            // The size is passed to setTextSize in its default unit, scaled pixels.
            tv.setTextSize(textSize);
        }
        tv.setText(text);
        return view;
    }
}
