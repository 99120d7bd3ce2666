/*
 * Shows scanned plain text in a dialog with a copy button. onCreateView reads the text from the
 * "text" argument and keeps it in mText. It sets a fixed text icon and hands the text and its
 * TextView to DeviceInfo7.setTextViewFilterUrl for display. The copy button copies mText to the
 * clipboard and shows a short toast for success or failure.
 */
package com.cyrarex.kakalib.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.DeviceInfo7;
import unnamed.ResourceIdHelper;
import unnamed.ToastUtils;

public class KakaLibQrTextDialogFragment extends KaDialogFragment implements
		View.OnClickListener {
	/**
	 * Filled from the arguments in onCreateView and read later by the copy listener.
	 */
	private String mText;

	public KakaLibQrTextDialogFragment() {
	}

	public static KakaLibQrTextDialogFragment newInstance(String text) {
		KakaLibQrTextDialogFragment f = new KakaLibQrTextDialogFragment();
		Bundle args = new Bundle();
		args.putString("text", text);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must run before the copy listener can fire, since the listener copies this field.
		mText = getArguments().getString("text");
		View view = inflater.inflate(
				ResourceIdHelper.getLayoutIdByName(getActivity(),
						"kakalib_dialog_qr_text_result",
						R.layout.kakalib_dialog_qr_text_result), container,
				false);
		ImageView qrTextImg = (ImageView) view
				.findViewById(ResourceIdHelper.getIdByName(getActivity(),
						"qr_product_img", R.id.qr_product_img));

		qrTextImg.setImageResource(ResourceIdHelper.getDrawableIdByName(
				getActivity(), "kakalib_text_icon",
				R.drawable.kakalib_text_icon));
		TextView qrTextContent = (TextView) view
				.findViewById(ResourceIdHelper.getIdByName(getActivity(),
						"dailog_qr_content", R.id.dailog_qr_content));
		DeviceInfo7.setTextViewFilterUrl(getActivity(), qrTextContent, mText);
		ImageButton copyBt = (ImageButton) view.findViewById(ResourceIdHelper
				.getIdByName(getActivity(), "qr_text_copy", R.id.qr_text_copy));
		copyBt.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (DeviceInfo7.copyTextToClipboard(getActivity(), mText)) {
					ToastUtils.toastShortMsg(getActivity(), ResourceIdHelper
							.getStringIdByName(getActivity(), "kakalib_copyed",
									R.string.kakalib_copyed));
				} else {
					ToastUtils.toastShortMsg(getActivity(), ResourceIdHelper
							.getStringIdByName(getActivity(),
									"kakalib_copyError",
									R.string.kakalib_copyError));
				}
			}
		});
		return view;
	}

	/**
	 * Left empty, so a click routed here does nothing.
	 */
	@Override
	public void onClick(View v) {
	}

}
