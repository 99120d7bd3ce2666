/*
 * Shows a scanned URL in a dialog together with the result of a safety check on it. onCreateView
 * reads the URL from the arguments, wires up the views and enters either a "checking" state with a
 * running loading animation or a network-error state. Other code later passes the check result to
 * updateStatusUrlResult, which stops the animation and switches icons and status text to
 * blacklisted, whitelisted or unknown. The url field is shared by the copy button and onClick, so
 * a URL replaced by the check result is also what gets copied or opened in the browser.
 */
package com.cyrarex.kakalib.views;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrarex.kakalib.api.beans.DBarcodeInfoResult;

import unnamed.DeviceInfo7;
import unnamed.HuoYanLog;
import unnamed.ResourceIdHelper;
import unnamed.ToastUtils;
import android.taobao.util.NetWork;

public class KakaLibQRUrlDialogFragment extends KaDialogFragment {
	/**
	 * Starts as the "url" argument and is overwritten in updateStatusUrlResult when the result
	 * carries non-empty content.
	 */
	private String url;
	private TextView qrUrlTextView;
	private TextView qrURlSafeStatusTextView;
	private ImageView qrUrlImg;
	private ImageView qrUrlSafeStatusImageView;
	private ImageView loadingImageView;
	/**
	 * Set to false when the view is built and to true in onDestroyView, so a late check result
	 * knows the views are no longer on screen.
	 */
	private boolean destroyView;
	private boolean networkError;

	public KakaLibQRUrlDialogFragment() {
	}

	/**
	 * The URL travels in the arguments Bundle under "url", which onCreateView reads back.
	 */
	public static KakaLibQRUrlDialogFragment newInstance(String url) {
		KakaLibQRUrlDialogFragment f = new KakaLibQRUrlDialogFragment();
		Bundle args = new Bundle();
		args.putString("url", url);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reset here because the fragment object can outlive its view and get a new one, and an
		// old true value would make every later result be ignored.
		destroyView = false;
		url = getArguments().getString("url");
		// Connectivity is sampled only once, while the view is built, and decides which initial
		// state is shown below.
		networkError = !NetWork.isNetworkAvailable(getActivity());
		View view = inflater.inflate(
				ResourceIdHelper.getLayoutIdByName(getActivity(),
						"kakalib_dialog_qr_url_result",
						R.layout.kakalib_dialog_qr_url_result), container,
				false);
		qrUrlImg = (ImageView) view.findViewById(ResourceIdHelper.getIdByName(
				getActivity(), "qr_url_icon", R.id.qr_url_icon));
		// Placeholder icon; updateStatusChecking replaces it with the web icon on the normal path.
		qrUrlImg.setImageResource(ResourceIdHelper.getDrawableIdByName(
				getActivity(), "kakalib_text_icon",
				R.drawable.kakalib_text_icon));

		qrUrlSafeStatusImageView = (ImageView) view
				.findViewById(ResourceIdHelper.getIdByName(getActivity(),
						"qr_url_icon_safe_status",
						R.id.qr_url_icon_safe_status));
		// The status badge stays hidden until a result or a network error makes it visible.
		qrUrlSafeStatusImageView.setVisibility(View.INVISIBLE);
		loadingImageView = (ImageView) view
				.findViewById(ResourceIdHelper.getIdByName(getActivity(),
						"loadingImageView", R.id.loadingImageView));
		qrUrlTextView = (TextView) view.findViewById(ResourceIdHelper
				.getIdByName(getActivity(), "dailog_qr_content",
						R.id.dailog_qr_content));
		qrUrlTextView.setText(url);
		qrUrlTextView.setTextColor(Color.BLUE);

		qrURlSafeStatusTextView = (TextView) view
				.findViewById(ResourceIdHelper.getIdByName(getActivity(),
						"dailog_qr_url_status", R.id.dailog_qr_url_status));

		ImageButton copyBt = (ImageButton) view.findViewById(ResourceIdHelper
				.getIdByName(getActivity(), "qr_text_copy", R.id.qr_text_copy));
		// The listener reads the url field when the button is clicked, not when it is created, so
		// it copies the URL as updated by the check result.
		copyBt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (DeviceInfo7.copyTextToClipboard(getActivity(), url)) {
					ToastUtils.toastShortMsg(
							getActivity(),
							ResourceIdHelper.getStringIdByName(getActivity(),
									"kakalib_copyed", R.string.kakalib_copyed));
				} else {
					ToastUtils.toastShortMsg(
							getActivity(),
							ResourceIdHelper.getStringIdByName(getActivity(),
									"kakalib_copyError",
									R.string.kakalib_copyError));
				}
			}
		});

		// Both branches need the views found above, so this step must stay after the findViewById
		// calls.
		if (!networkError) {
			updateStatusChecking();
		} else {
			updateStatusNetworkError();
		}

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		destroyView = true;
	}

	@SuppressLint("ResourceAsColor")
	public void updateStatusChecking() {
		qrURlSafeStatusTextView.setText(ResourceIdHelper.getStringIdByName(
				getActivity(), "kakalib_url_safe_checking",
				R.string.kakalib_url_safe_checking));
		qrURlSafeStatusTextView.setTextColor(ResourceIdHelper.getColorByName(
				getActivity(), "kakalib_color_gray", R.color.kakalib_color_gray));

		loadingImageView.setVisibility(View.VISIBLE);
		((AnimationDrawable) loadingImageView.getDrawable()).start();

		qrUrlImg.setImageResource(ResourceIdHelper.getDrawableIdByName(
				getActivity(), "kakalib_url_web_icon",
				R.drawable.kakalib_url_web_icon));
		qrUrlSafeStatusImageView.setVisibility(View.INVISIBLE);
	}

	@SuppressLint("ResourceAsColor")
	public void updateStatusUrlResult(DBarcodeInfoResult result) {
		// The view may already be gone when the check result arrives
		if (destroyView || getActivity() == null || this == null || isDetached()) {
			return;
		}
		// Runs only once the guard above has passed, so the animation is never touched after the
		// view is gone.
		loadingImageView.setVisibility(View.GONE);
		((AnimationDrawable) loadingImageView.getDrawable()).stop();

		// A null result is treated like a lost connection and reuses the network-error display.
		if (result == null) {
			updateStatusNetworkError();
		} else {
			// Only non-empty content replaces the URL; with null or "" the scanned URL stays on
			// screen and in the url field.
			if (!TextUtils.isEmpty(result.getContent())) {
				qrUrlTextView.setText(result.getContent());
				url = result.getContent();
			}

			// Blacklisted takes precedence over white: red text, the black icon, and the status
			// badge hidden.
			if (result.isUrlBlack()) {
				qrURlSafeStatusTextView.setText(ResourceIdHelper
						.getStringIdByName(getActivity(), "kakalib_url_black",
								R.string.kakalib_url_black));
				qrURlSafeStatusTextView.setTextColor(0xffff0000);
				qrUrlImg.setImageResource(ResourceIdHelper.getDrawableIdByName(
						getActivity(), "kakalib_url_black_icon",
						R.drawable.kakalib_url_black_icon));
				qrUrlSafeStatusImageView.setVisibility(View.INVISIBLE);
			} else {
				qrUrlImg.setImageResource(ResourceIdHelper.getDrawableIdByName(
						getActivity(), "kakalib_url_web_icon",
						R.drawable.kakalib_url_web_icon));
				qrUrlSafeStatusImageView.setVisibility(View.VISIBLE);
				HuoYanLog.Logd("TAG", "getActivity() ==" + getActivity());
				qrURlSafeStatusTextView.setTextColor(ResourceIdHelper
						.getColorByName(getActivity(), "kakalib_color_gray",
								R.color.kakalib_color_gray));

				// With the not-blacklisted path, whitelisted gets the white badge and anything
				// else gets the unknown badge, both in gray text.
				if (result.isUrlWhite()) {
					qrURlSafeStatusTextView.setText(ResourceIdHelper
							.getStringIdByName(getActivity(),
									"kakalib_url_white",
									R.string.kakalib_url_white));
					qrUrlSafeStatusImageView.setImageResource(ResourceIdHelper
							.getDrawableIdByName(getActivity(),
									"kakalib_url_white",
									R.drawable.kakalib_url_white));
				} else {
					qrURlSafeStatusTextView.setText(ResourceIdHelper
							.getStringIdByName(getActivity(),
									"kakalib_url_unknow",
									R.string.kakalib_url_unknow));
					qrUrlSafeStatusImageView
							.setImageResource(ResourceIdHelper
									.getDrawableIdByName(getActivity(),
											"kakalib_url_unknown",
											R.drawable.kakalib_url_unknown));

				}
			}

		}

	}

	/**
	 * Shows the badge with the unknown image and a network-problem message, but leaves the main
	 * icon and the loading image unchanged.
	 */
	private void updateStatusNetworkError() {
		qrUrlSafeStatusImageView.setVisibility(View.VISIBLE);
		qrURlSafeStatusTextView.setText(ResourceIdHelper.getStringIdByName(
				getActivity(), "kakalib_url_safe_checking_netwrong",
				R.string.kakalib_url_safe_checking_netwrong));
		qrUrlSafeStatusImageView.setImageResource(ResourceIdHelper
				.getDrawableIdByName(getActivity(), "kakalib_url_unknown",
						R.drawable.kakalib_url_unknown));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Opens whatever url currently holds, so after a result with content this is the replaced
		// URL, not the scanned one.
		DeviceInfo7.openAnUrlByBrowser(getActivity(), url);
	}

}
