/*
 * Keeps AccessMtopProcesser's dispatch and parcel lookup but steers QR and barcode handling toward
 * Taobao. A QR URL is first offered to the Taobao client. A barcode goes to a Taobao-specific
 * lookup whose listener either opens KakaLibProductResultActivity with the result or shows an
 * error or no-price dialog. The listener posts its success path to the UI thread and reuses the
 * inherited dialog helper and URL safety listener.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.taobao.apirequest.ApiID;
import android.taobao.util.NetWork;

import com.aliyun.alink.R;
import com.cyrarex.kaka.decode.DecodeResult;
import com.cyrarex.kakalib.KakaLibProductResultActivity;
import com.cyrarex.kakalib.api.KakaLibMTopRequestException;
import com.cyrarex.kakalib.api.beans.TBBarcodeResult;

public class TaobaoProductProcesser extends AccessMtopProcesser {

    public TaobaoProductProcesser(final ScanController scanController, final FragmentActivity fragmentActivity) {
        super(scanController, fragmentActivity);
    }

    @Override
    protected void handleQrCode(DecodeResult dr) {
        AppLogger.Logi("OnlyTaobaoProductProcesser", "result.type == CodeType.QR");
        String url = dr.strCode;

        // A URL that AppInfo3 accepts goes to the Taobao client's item page, and scanning resumes
        // either way; it falls through only when that navigation reports false. Every other http
        // URL, and a safe one the client could not open, then gets the server safety check and URL
        // dialog, as in the parent.
        if (AppInfo3.isHttpUrl(url)) {
            if (AppInfo3.isSafeUrl(url, getFragmentActivity())) {
                // 是安全的URL,尝试用淘宝客户端打开商品详情
                boolean result = TaobaoNavigator.goTaobaoClientItemDetailActivity(getFragmentActivity(), url);
                getScanController().restartPreviewMode();
                if (result) {
                    return;
                }
            }
            // 未能直接打开时检查URL是否安全
            ApiID mApiID = KakaApi.asyncCheckUrlIsSafe(getFragmentActivity(), url, urlSafeListener);
            barCodeProductDialogHelper.showQRUrlDialog(getFragmentActivity(), mApiID, url);
        } else {
            barCodeProductDialogHelper.showQRText(getFragmentActivity(), dr);
        }
    }

    @Override
    protected void handleBarCode(DecodeResult dr) {
        if (!NetWork.isNetworkAvailable(getFragmentActivity())) {
            getBarCodeProductDialogHelper().showNetWorkErrorDialog(getFragmentActivity());
        } else {
            // Same leading-zero strip as the parent: a 13- or 8-character code that begins with 0
            // loses that digit, so "01234567" is sent as "1234567".
            if ((dr.strCode.length() == 13 || dr.strCode.length() == 8) && dr.strCode.indexOf("0") == 0) {
                dr.strCode = dr.strCode.substring(1);
            }
            taobaoBarCodeListener.setBarCode(dr.strCode);
            AppLogger.Logi("OnlyTaobaoProductProcesser", "prepare createKakaLibTextDialogFragment:");
            ApiID apiId = KakaApi.asyncSearchBarCode4Taobao(getFragmentActivity(), dr.type, dr.strCode, taobaoBarCodeListener);
            getBarCodeProductDialogHelper().showRequestDialog(getFragmentActivity(), apiId);
        }
    }

    /**
     * One instance handles every Taobao barcode lookup and reports the code last given to
     * setBarCode. The activity null check comes before posting, so a success callback that arrives
     * after the activity is gone does nothing.
     */
    private BarCodeLoadingListener<TBBarcodeResult> taobaoBarCodeListener = new BarCodeLoadingListener<TBBarcodeResult>() {
        @Override
        public void onHttpLoadingEnded(final TBBarcodeResult result, String responseBody) {
            if (getFragmentActivity() != null) {
                AppLogger.Logi("OnlyTaobaoProductProcesser", "asyncDataListener onDataArrive");
                getFragmentActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // A result that is not a success is reported with the server error
                        // message.
                        if (result.isSuccess()) {
                            AppLogger.Logi("OnlyTaobaoProductProcesser", "asyncDataListener onDataArrive success");

                            // The checks run in order. No keyword shows the unknown-code message,
                            // a price opens the result page, and a keyword with no price shows the
                            // no-price dialog with the result's own keyword and barcode.
                            if (!result.hasKeyWord()) {
                                getBarCodeProductDialogHelper().showRequestProductMsgError(getFragmentActivity(), getFragmentActivity()
                                        .getString(ResourceIds.getStringIdByName(getFragmentActivity(), "kakalib_unknow_code", R.xml.null_1c)), getBarCode());
                            } else if (result.hasAnyPrice()) {
                                if (getFragmentActivity() != null) {
                                    try {
                                        // Putting result into the intent relies on TBBarcodeResult
                                        // fitting one of Intent.putExtra's object overloads, such
                                        // as Serializable or Parcelable. The request dialog is
                                        // dismissed before the activity starts, and scanning
                                        // resumes only after startActivity returns.
                                        Intent intent = new Intent(getFragmentActivity(), KakaLibProductResultActivity.class);
                                        intent.putExtra("KEY_OF_PRODUCT", result);
                                        getBarCodeProductDialogHelper().dismissRequestDialog(getFragmentActivity());
                                        if (getFragmentActivity() != null) {
                                            getFragmentActivity().startActivity(intent);
                                            getScanController().restartPreviewMode();
                                        }
                                    } catch (Exception e) {
                                        // A failed launch, for example when the activity is not
                                        // declared in the manifest, is logged and rethrown
                                        // unchecked instead of being turned into a dialog.
                                        AppLogger.Loge("OnlyTaobaoProductProcesser",
                                                "打开结果页面失败，请在AndroidManifest.xml加入KakaLibProductResultActivity的配置" + e.getLocalizedMessage());
                                        throw new RuntimeException(e);
                                    }
                                }
                            } else {
                                getBarCodeProductDialogHelper().showHasNoPriceDialog(getFragmentActivity(), result.getKeyword(), result.getBarcode());
                            }
                        } else {
                            getBarCodeProductDialogHelper().showRequestProductMsgError(getFragmentActivity(), getFragmentActivity().getResources()
                                    .getString(ResourceIds.getStringIdByName(getFragmentActivity(), "kakalib_server_error", R.xml.null_b)), getBarCode());
                        }
                    }
                });
            }

        }

        // Mirrors the parent's showRequestError: it shows the request exception's own error text
        // when there is one, and the generic server error string otherwise. Unlike the success
        // path, it runs on the thread that delivers the callback, without posting to the UI
        // thread.
        @Override
        public void onHttpLoadingFailed(Throwable error) {
            if (error instanceof KakaLibMTopRequestException) {
                KakaLibMTopRequestException ex = (KakaLibMTopRequestException) error;
                getBarCodeProductDialogHelper().showRequestProductMsgError(getFragmentActivity(), ex.getErrorInfo(), getBarCode());
            } else {
                getBarCodeProductDialogHelper().showRequestProductMsgError(getFragmentActivity(), getFragmentActivity().getResources()
                        .getString(ResourceIds.getStringIdByName(getFragmentActivity(), "kakalib_server_error", R.xml.null_b)), getBarCode());
            }
        }

    };

}
