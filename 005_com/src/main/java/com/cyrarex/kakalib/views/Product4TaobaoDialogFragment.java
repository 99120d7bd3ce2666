/*
 * Fills a product card from a serialized TBBarcodeResult: offline and online prices, a savings or
 * "pieces" hint, a picture and the keyword title. It is a plain Fragment, not a dialog subclass.
 * The image binder and click listener are plain fields rather than arguments, so the caller must
 * set them before the view is created. A click on the root view is forwarded to that listener.
 */
package com.cyrarex.kakalib.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.taobao.imagebinder.ImageBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrarex.kakalib.api.beans.TBBarcodeResult;

import unnamed.HuoYanLog;
import unnamed.ResourceIdHelper;

public class Product4TaobaoDialogFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "ProductDialogFragment";
    private TBBarcodeResult mProductInfo;
    private ImageBinder mImageBinder;
    private android.view.View.OnClickListener onClickListener;

    /**
     * The root view's clicks reach this listener through onClick; if none has been set, clicks do
     * nothing.
     */
    public void setOnClickListener(android.view.View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * If this is not set before onCreateView, the default goods icon is shown in place of the
     * remote picture.
     */
    public void setImageBinder(ImageBinder mImageBinder) {
        this.mImageBinder = mImageBinder;
    }

    /**
     * Returns null for null input, so callers must check the result before adding it.
     */
    public static Product4TaobaoDialogFragment newInstance(TBBarcodeResult productInfo) {
        Product4TaobaoDialogFragment f = null;
        if (productInfo != null) {
            f = new Product4TaobaoDialogFragment();

            Bundle args = new Bundle();
            args.putSerializable("product", productInfo);
            f.setArguments(args);
        }
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mProductInfo = (TBBarcodeResult) getArguments().getSerializable("product");
        // A price counts as present only when it parses to a value above 0, and 0 hides its
        // display below.
        float offlinePrice = 0f, onlinePrice = 0f;
        // Prices carry a one-character unit suffix; unparsable prices stay 0
        try {
            String offline = mProductInfo.getOffline();
            // Drops the last character, so "12.50元" parses to 12.5. A null or empty string throws,
            // the exception is caught, and the price stays 0.
            offlinePrice = Float.valueOf(offline.substring(0, offline.length() - 1));
        } catch (Exception e) {

        }
        try {
            String online = mProductInfo.getOnline();
            onlinePrice = Float.valueOf(online.substring(0, online.length() - 1));
        } catch (Exception e) {

        }
        View view = inflater
            .inflate(
                ResourceIdHelper.getLayoutIdByName(getActivity(), "kakalib_product_4_taobao_info_dialog",
                    R.layout.kakalib_product_4_taobao_info_dialog), container, false);
        View offlinePriceContainer = view.findViewById(ResourceIdHelper.getIdByName(getActivity(), "offlinepricecontainer", R.id.offlinepricecontainer));
        // With offline 0, for example an unparsable string, the whole offline-price container is
        // hidden.
        if (offlinePrice > 0) {
            TextView tv = (TextView) view.findViewById(ResourceIdHelper.getIdByName(getActivity(), "product_offline_price", R.id.product_offline_price));
            tv.setText("￥" + offlinePrice);
            offlinePriceContainer.setVisibility(View.VISIBLE);
        } else {
            offlinePriceContainer.setVisibility(View.GONE);
        }
        TextView tvOnlinePriceHint = (TextView) view.findViewById(ResourceIdHelper.getIdByName(getActivity(), "product_online_price_hint", R.id.product_online_price_hint));
        // The hint needs both prices. If online is below offline, the saving is shown. If online
        // is at least twice offline, the "pieces" text is shown. Otherwise, including equal
        // prices, the hint is hidden.
        if (onlinePrice > 0f && offlinePrice > 0f) {
            tvOnlinePriceHint.setVisibility(View.VISIBLE);
            if (onlinePrice < offlinePrice) {
                float saving = (offlinePrice - onlinePrice);
                String saving_str;
                // Savings above 10 lose their decimals: offline 100 and online 80 show "20", while
                // offline 25 and online 19.5 show "5.50".
                if (saving > 10f) {
                    saving_str = String.format("%.0f", saving);
                } else {
                    saving_str = String.format("%.2f", saving);
                }
                tvOnlinePriceHint.setText(String.format(getResources().getString(ResourceIdHelper.getStringIdByName(getActivity(), "kakalib_save", R.string.kakalib_save)), saving_str));
            } else if (onlinePrice >= offlinePrice * 2) {
                tvOnlinePriceHint.setText(ResourceIdHelper.getStringIdByName(getActivity(), "kakalib_pieces", R.string.kakalib_pieces));
            } else {
                tvOnlinePriceHint.setVisibility(View.GONE);
            }
        } else {
            tvOnlinePriceHint.setVisibility(View.GONE);
        }
        TextView tv = (TextView) view.findViewById(ResourceIdHelper.getIdByName(getActivity(), "product_online_price", R.id.product_online_price));
        // An online price of 0 hides its container; any other value is written with the yuan sign.
        if (onlinePrice == 0) {
            view.findViewById(ResourceIdHelper.getIdByName(getActivity(), "onlinepricecontainer", R.id.onlinepricecontainer)).setVisibility(View.GONE);
        } else {
            tv.setText("￥" + onlinePrice);
        }

        ImageView iv = (ImageView) view.findViewById(ResourceIdHelper.getIdByName(getActivity(), "product_loadingImageView", R.id.product_loadingImageView));

        String url = mProductInfo.getPic();
        if (url != null && mImageBinder != null) {
            // The thumbnail-size suffix is swapped for a larger one, so ".../a_60x60.jpg" becomes
            // ".../a_170x170.jpg"; URLs without that suffix pass through unchanged.
            url = url.replace("_60x60.jpg", "_170x170.jpg");
            HuoYanLog.Logi(TAG, "pic is =" + url);
            mImageBinder.setImageDrawable(url, iv);
        } else {
            iv.setImageResource(ResourceIdHelper.getDrawableIdByName(getActivity(), "kakalib_goods_icon", R.drawable.kakalib_goods_icon));
        }

        TextView tt = (TextView) view.findViewById(ResourceIdHelper.getIdByName(getActivity(), "dialog_product_title", R.id.dialog_product_title));
        tt.setText(String.valueOf(mProductInfo.getKeyword()));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view != null) {
            // The whole card is the click target, and onClick forwards the click to the listener
            // set from outside.
            view.setOnClickListener(this);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }

    }

}
