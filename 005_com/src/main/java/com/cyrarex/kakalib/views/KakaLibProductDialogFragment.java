/*
 * Shows a product dialog with offline and online prices, a price-comparison hint, an image and a
 * title, all read from a ProductInfo stored in the fragment arguments. newInstance packs the
 * product and its raw JSON into the arguments, and onCreateView unpacks them and fills the layout.
 * The image loader must be supplied through setImageBinder before the view is created, or a
 * default drawable is shown. A tap on the root view opens the companion app's card list with the
 * product data when the app is installed, and its download page when it is not.
 */
package com.cyrarex.kakalib.views;

import android.content.Intent;
import android.os.Bundle;
import android.taobao.imagebinder.ImageBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrarex.kakalib.api.beans.ProductInfo;

import unnamed.CdnImageSuffixes;
import unnamed.DeviceInfo7;
import unnamed.HuoYanLog;
import unnamed.ResourceIdHelper;

public class KakaLibProductDialogFragment extends KaDialogFragment implements
		View.OnClickListener {
	public static final String TAG = "ProductDialogFragment";
	private ProductInfo mProductInfo;
	private String jsonString;
	/**
	 * Set from outside and not kept in the arguments, so a fragment recreated by the system has it
	 * null until it is set again.
	 */
	private ImageBinder mImageBinder;

	public void setImageBinder(ImageBinder imageBinder) {
		mImageBinder = imageBinder;
	}

	public KakaLibProductDialogFragment() {
	}


	/**
	 * Returns null for a null product, so callers must check before showing it; the JSON string is
	 * stored as given and may be null.
	 */
	public static KakaLibProductDialogFragment newInstance(
			ProductInfo productInfo, String jsonString) {
		if (productInfo == null) {
			return null;
		}

		KakaLibProductDialogFragment productDialogFragment = new KakaLibProductDialogFragment();
		Bundle args = new Bundle();
		args.putString("jsonString", jsonString);
		args.putSerializable("product", productInfo);
		productDialogFragment.setArguments(args);
		return productDialogFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mProductInfo = (ProductInfo) getArguments().getSerializable("product");
		jsonString = getArguments().getString("jsonString");
		// -1 marks a price that could not be read; every later check uses > 0, so missing, zero
		// and negative prices are all treated as absent.
		float offlinePriceF = -1;
		float onlinePriceF = -1;
		try {
			offlinePriceF = mProductInfo.getOffLinePrice();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			onlinePriceF = mProductInfo.getOnLinePrice();
		} catch (Exception e) {
			e.printStackTrace();
		}

		View irv = inflater.inflate(ResourceIdHelper.getLayoutIdByName(
				getActivity(), "kakalib_product_info_dialog",
				R.layout.kakalib_product_info_dialog), container, false);

		View containerV = irv.findViewById(ResourceIdHelper.getIdByName(
				getActivity(), "offlinepricecontainer",
				R.id.offlinepricecontainer));
		// The price is built by float concatenation, so 12.5f shows as ￥12.5 and 20f as ￥20.0.
		if (offlinePriceF > 0) {
			((TextView) irv.findViewById(ResourceIdHelper.getIdByName(
					getActivity(), "product_offline_price",
					R.id.product_offline_price))).setText("￥" + offlinePriceF);
			containerV.setVisibility(View.VISIBLE);
		} else {
			containerV.setVisibility(View.GONE);
		}

		TextView onlinePriceHintTV = ((TextView) irv.findViewById(ResourceIdHelper
				.getIdByName(getActivity(), "product_online_price_hint",
						R.id.product_online_price_hint)));
		// The hint needs both prices. With 10 offline, an online price of 8 shows the saving, 25
		// shows the pieces text because it is at least 20, and 15 hides the hint.
		if (onlinePriceF > 0 && offlinePriceF > 0) {
			onlinePriceHintTV.setVisibility(View.VISIBLE);
			if (onlinePriceF < offlinePriceF) {
				// Savings above 10 are printed as whole numbers, others with two decimals: a
				// saving of 20.0 prints "20", and 3.5 or exactly 10 print "3.50" and "10.00". The
				// text fills the placeholder of the kakalib_save format string.
				float saveF = offlinePriceF - onlinePriceF;
				String saveS = saveF > 10 ? String.format("%.0f", saveF)
						: String.format("%.2f", saveF);
				onlinePriceHintTV
						.setText(String.format(
								getResources()
										.getString(
												ResourceIdHelper
														.getStringIdByName(
																getActivity(),
																"kakalib_save",
																R.string.kakalib_save)),
								saveS));
			} else if (onlinePriceF >= offlinePriceF * 2) {
				onlinePriceHintTV
						.setText(ResourceIdHelper.getStringIdByName(
								getActivity(), "kakalib_pieces",
								R.string.kakalib_pieces));
			} else {
				onlinePriceHintTV.setVisibility(View.GONE);
			}
		} else {
			onlinePriceHintTV.setVisibility(View.GONE);
		}

		TextView onlinePriceTV = (TextView) irv.findViewById(ResourceIdHelper
				.getIdByName(getActivity(), "product_online_price",
						R.id.product_online_price));
		// Without an online price the whole online container is hidden, not only its text.
		if (onlinePriceF > 0) {
			onlinePriceTV.setText("￥" + onlinePriceF);
		} else {
			irv.findViewById(ResourceIdHelper.getIdByName(getActivity(),
					"onlinepricecontainer", R.id.onlinepricecontainer))
					.setVisibility(View.GONE);
		}

		// Image and title follow; the title goes through String.valueOf, so a null keyword appears
		// as the text "null".
		ImageView imageView = (ImageView) irv.findViewById(ResourceIdHelper
				.getIdByName(getActivity(), "product_loadingImageView",
						R.id.product_loadingImageView));
		String imgUrl = mProductInfo.getPic();
		// A remote image needs both a URL and the binder, and the URL gets a CDN suffix from
		// appendingCdnType with the constant 13 before loading. In every other case the bundled
		// goods icon is used, with an error logged when the binder is missing.
		if (imgUrl != null && mImageBinder != null) {
			imgUrl = CdnImageSuffixes.appendingCdnType(imgUrl, 13);
			HuoYanLog.Logi(TAG, "pic is =" + imgUrl);
			mImageBinder.setImageDrawable(imgUrl, imageView);
		} else {
			if (mImageBinder == null) {
				HuoYanLog.Loge(TAG, " mImageBinder == null ,must need init");
			}
			imageView.setImageResource(ResourceIdHelper.getDrawableIdByName(
					getActivity(), "kakalib_goods_icon",
					R.drawable.kakalib_goods_icon));
		}
		((TextView) irv.findViewById(ResourceIdHelper.getIdByName(
				getActivity(), "dialog_product_title",
				R.id.dialog_product_title))).setText(String
				.valueOf(mProductInfo.getKeyword()));
		return irv;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		// The listener goes on the root view, so a tap anywhere on the dialog's content reaches
		// onClick.
		if (null != view) {
			view.setOnClickListener(this);
		}
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		// The inherited click handling runs before the install check.
		super.onClick(v);
		final boolean isHuoyanInstalled = DeviceInfo7.isAppInstalled(
				getActivity(),
				getActivity().getString(
						ResourceIdHelper.getStringIdByName(getActivity(),
								"kakalib_kaka_package_name",
								R.string.kakalib_kaka_package_name)));
		// When installed, the barcode, title, picture and raw JSON go as extras to the card list
		// action; if starting that activity throws, the app is opened plainly instead. A null
		// product sends nothing and has no fallback.
		if (isHuoyanInstalled) {
			try {
				if (mProductInfo != null) {
					Intent intent = new Intent();
					intent.setAction("com.cyrarex.kaka.CardList");
					intent.putExtra("code", mProductInfo.getBarcode());
					intent.putExtra("title", mProductInfo.getTitle());
					intent.putExtra("img", mProductInfo.getPic());
					intent.putExtra("beanJson", jsonString);
					this.startActivity(intent);
				}
			} catch (Exception e) {
				DeviceInfo7
						.openApp(
								getActivity(),
								getActivity()
										.getString(
												ResourceIdHelper
														.getStringIdByName(
																getActivity(),
																"kakalib_kaka_package_name",
																R.string.kakalib_kaka_package_name)));
			}

		} else {
			DeviceInfo7.openHuoyanDownloadPage(getActivity());
		}
	}

}
