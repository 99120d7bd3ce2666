/*
 * Routes each decoded scan to a handler chosen by its type. Barcodes and parcel codes go out as
 * asynchronous network lookups, and QR codes are opened as URLs or shown as text. Each lookup uses
 * a listener held in a field, which is first given the scanned code through setBarCode, and shows
 * a request dialog keyed by the returned ApiID. The listener's callbacks later call the show
 * methods, which post dialog updates onto the activity's UI thread with runOnUiThread. All dialogs
 * go through the shared barCodeProductDialogHelper, which subclasses reach through the protected
 * field or its getter.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.taobao.apirequest.ApiID;
import android.taobao.util.NetWork;

import com.aliyun.alink.R;
import com.cyrarex.kaka.decode.DecodeResult;
import com.cyrarex.kakalib.api.KakaLibMTopRequestException;
import com.cyrarex.kakalib.api.beans.DBarcodeInfoResult;
import com.cyrarex.kakalib.api.beans.MailTraceWrapper;
import com.cyrarex.kakalib.api.beans.ProductInfo;

import java.util.ArrayList;

/**
 * 结果处理者，将二维码和商品移动到各自的结果处理者
 **/
public class AccessMtopProcesser extends RawProcesser {

    /**
     * The helper is built after the RawProcesser constructor has run and can be replaced through
     * the setter later; every dialog call reads whatever the field holds at that moment.
     */
    public AccessMtopProcesser(final ScanController scanController, final FragmentActivity fragmentActivity) {
        super(scanController, fragmentActivity);
        barCodeProductDialogHelper = new BarCodeProductDialogHelper(scanController);
    }

    protected BarCodeProductDialogHelper barCodeProductDialogHelper;

    public BarCodeProductDialogHelper getBarCodeProductDialogHelper() {
        return barCodeProductDialogHelper;
    }

    public void setBarCodeProductDialogHelper(BarCodeProductDialogHelper barCodeProductDialogHelper) {
        this.barCodeProductDialogHelper = barCodeProductDialogHelper;
    }

    /**
     * Picks a handler from dr.type: 0 goes to handleBarCode, 1 to handleQrCode and 2 to
     * searchExpress. Any other type, or a result that is not a DecodeResult, restarts the preview
     * and requests one more frame. A null result does nothing, not even a restart. Every path
     * returns false.
     */
    @Override
    public <T> boolean handleDecodeResult(T decodeResult, PreviewFrame previewFrame) {
        if (decodeResult != null) {
            if (!(decodeResult instanceof DecodeResult)) {
                getScanController().restartPreviewModeAndRequestOneFrame();
            } else {
                DecodeResult dr = (DecodeResult) decodeResult;
                switch (dr.type) {
                    case 0:
                        handleBarCode(dr);
                        break;
                    case 1:
                        handleQrCode(dr);
                        break;
                    case 2:
                        searchExpress(dr); // 查询包裹
                        break;
                    default:
                        getScanController().restartPreviewModeAndRequestOneFrame();
                }
            }
        }
        return false;
    }

    /**
     * With no network only the error dialog appears and no request is sent. Otherwise the code is
     * stored in expressListener before the request starts, so the callbacks can pass it to
     * showExpressResult.
     */
    protected void searchExpress(DecodeResult dr) {
        if (!NetWork.isNetworkAvailable(getFragmentActivity())) {
            barCodeProductDialogHelper.showNetWorkErrorDialog(getFragmentActivity());
        } else {
            String barcode = dr.strCode;
            expressListener.setBarCode(barcode);

            ApiID apiId = KakaApi.asyncSearchExpress(getFragmentActivity(), barcode, expressListener);
            barCodeProductDialogHelper.showRequestDialog(getFragmentActivity(), apiId);
        }
    }

    protected void handleQrCode(DecodeResult dr) {
        AppLogger.Logi("AccessMtopProcesser", "result.type == CodeType.QR");
        String url = dr.strCode;

        // Only http URLs take the URL path; anything else is shown as plain text. A URL that
        // AppInfo3 already accepts opens straight in the browser and scanning resumes. Any other
        // URL gets a server-side safety check, and its ApiID ties that check to the URL dialog,
        // which urlSafeListener fills in when the check returns.
        if (AppInfo3.isHttpUrl(url)) {
            if (AppInfo3.isSafeUrl(url, getFragmentActivity())) { // 是安全的URL,启动浏览器
                AppInfo3.openAnUrlByBrowser(getFragmentActivity(), url);
                getScanController().restartPreviewMode();
            } else { // 还未确定是否安全的URL
                ApiID mApiID = KakaApi.asyncCheckUrlIsSafe(getFragmentActivity(), url, urlSafeListener);
                barCodeProductDialogHelper.showQRUrlDialog(getFragmentActivity(), mApiID, url);
            }
        } else {
            barCodeProductDialogHelper.showQRText(getFragmentActivity(), dr);
        }

    }

    protected void handleBarCode(DecodeResult dr) {
        if (!NetWork.isNetworkAvailable(getFragmentActivity())) {
            barCodeProductDialogHelper.showNetWorkErrorDialog(getFragmentActivity());
        } else {
            // Strips one leading zero from 13- or 8-character codes before the lookup, so
            // "0123456789012" becomes the 12-character "123456789012". Other lengths, and codes
            // not starting with 0, are sent unchanged. The shortened code is written back into dr,
            // so later readers of this result see it too.
            if ((dr.strCode.length() == 13 || dr.strCode.length() == 8) && dr.strCode.indexOf("0") == 0) {
                dr.strCode = dr.strCode.substring(1);
            }
            barCodeListener.setBarCode(dr.strCode);
            AppLogger.Logi("AccessMtopProcesser", "prepare createKakaLibTextDialogFragment:");
            ApiID apiId = KakaApi.asyncSearchBarCode(getFragmentActivity(), dr.type, dr.strCode, barCodeListener);
            barCodeProductDialogHelper.showRequestDialog(getFragmentActivity(), apiId);
        }
    }

    /**
     * One listener instance serves every parcel lookup and reads back whichever code setBarCode
     * stored last. A failed request still reaches showExpressResult, with a null wrapper.
     */
    private BarCodeLoadingListener<MailTraceWrapper> expressListener = new BarCodeLoadingListener<MailTraceWrapper>() {
        @Override
        public void onHttpLoadingEnded(final MailTraceWrapper wrapper, String responseBody) {
            AppLogger.Logd("AccessMtopProcesser", "result" + wrapper.toString());
            showExpressResult(wrapper, getBarCode());
        }

        @Override
        public void onHttpLoadingFailed(Throwable error) {
            showExpressResult(null, getBarCode());
        }
    };

    /**
     * Protected so subclasses can pass it to their own URL safety checks. On success it forwards
     * the result only while an activity is present; on failure it forwards null to the same dialog
     * update.
     */
    protected BarCodeLoadingListener<DBarcodeInfoResult> urlSafeListener = new BarCodeLoadingListener<DBarcodeInfoResult>() {

        @Override
        public void onHttpLoadingEnded(DBarcodeInfoResult resultObject, String responseBody) {
            if (getFragmentActivity() != null) {
                barCodeProductDialogHelper.updateStatusUrlResult(getFragmentActivity(), resultObject);
            }
        }

        @Override
        public void onHttpLoadingFailed(Throwable error) {
            barCodeProductDialogHelper.updateStatusUrlResult(getFragmentActivity(), null);
        }
    };

    /**
     * On success it hands the product and the raw response body to showProductResult; on failure
     * it hands the error to showRequestError. Both use the code stored before the request.
     */
    private BarCodeLoadingListener<ProductInfo> barCodeListener = new BarCodeLoadingListener<ProductInfo>() {
        @Override
        public void onHttpLoadingEnded(ProductInfo resultObject, String responseBody) {
            showProductResult(resultObject, responseBody, getBarCode());
        }

        @Override
        public void onHttpLoadingFailed(Throwable error) {
            showRequestError(error, getBarCode());
        }
    };

    /**
     * Does nothing once the activity is gone. Otherwise it posts a dialog to the UI thread showing
     * the code and the wrapper's traces, or null traces when the wrapper is null, which is how a
     * failed lookup arrives.
     */
    protected void showExpressResult(final MailTraceWrapper wrapper, final String barCode) {
        if (getFragmentActivity() != null) {
            AppLogger.Logi("AccessMtopProcesser", "KakaLibAsyncExpressListener onDataArrive");
            getFragmentActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ArrayList traces = null;
                    if (wrapper != null) {
                        traces = wrapper.getTraces();
                    }
                    barCodeProductDialogHelper.showExpressDialog(getFragmentActivity(), barCode, traces, 1);
                }
            });
        }
    }

    /**
     * A KakaLibMTopRequestException supplies its own error text. Any other throwable, including a
     * parse failure passed in from showProductResult, shows the generic server error string, which
     * is looked up by resource name.
     */
    protected void showRequestError(Throwable e, String barCode) {
        if (e instanceof KakaLibMTopRequestException) {
            KakaLibMTopRequestException ex = (KakaLibMTopRequestException) e;
            barCodeProductDialogHelper.showRequestProductMsgError(getFragmentActivity(), ex.getErrorInfo(), barCode);
        } else {
            barCodeProductDialogHelper.showRequestProductMsgError(getFragmentActivity(), getFragmentActivity().getResources()
                    .getString(ResourceIds.getStringIdByName(getFragmentActivity(), "kakalib_server_error", R.xml.null_b)), barCode);
        }
    }

    /**
     * A result code that is missing or not numeric shows the generic server error. A null
     * productInfo does the same, because the parse throws first.
     */
    protected void showProductResult(final ProductInfo productInfo, final String responseString, final String barCode) {
        if (getFragmentActivity() != null) {

            getFragmentActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    AppLogger.Logi("AccessMtopProcesser", "asyncDataListener onDataArrive success");

                    // The -1 start value never reaches the switch, because a failed parse returns
                    // early.
                    int code = -1;
                    try {
                        code = Integer.parseInt(productInfo.getResultCode());
                    } catch (Exception e) {
                        showRequestError(e, barCode);
                        return;
                    }

                    // Result code 0 leads to the keyword and price checks, and 2 leads to the
                    // will-update dialog. Any other parsed code opens no new dialog from this
                    // method.
                    switch (code) {
                        case 0:
                            // 请求返回成功
                            if (productInfo == null) {
                                AppLogger.Loge("AccessMtopProcesser", "decodeResult 竟然空了？");
                                barCodeProductDialogHelper.showNetWorkErrorDialog(AccessMtopProcesser.this.getFragmentActivity());
                            } else {
                                // 判断是否含有商品信息
                                if (!productInfo.hasKeyWord()) {
                                    // 显示请求出错提示
                                    barCodeProductDialogHelper.showRequestProductMsgError(AccessMtopProcesser.this.getFragmentActivity(), AccessMtopProcesser.this.getFragmentActivity()
                                            .getString(ResourceIds.getStringIdByName(AccessMtopProcesser.this.getFragmentActivity(), "kakalib_unknow_code", R.xml.null_1c)), barCode);
                                } else {
                                    // 判断是否标价
                                    if (productInfo.hasAnyPrice()) {// 标价
                                        // 如果是标价，显示价格窗口
                                        if (getFragmentActivity() != null) {
                                            barCodeProductDialogHelper.showProductMsgDialog(getFragmentActivity(), productInfo, responseString);
                                        }
                                    } else {// 非标价
                                        // 显示非标价窗口
                                        barCodeProductDialogHelper.showHasNoPriceDialog(getFragmentActivity(), productInfo.getKeyword(), productInfo.getBarcode());
                                    }
                                }
                            }
                            break;
                        case 2:
                            // 返回结果无商品信息
                            barCodeProductDialogHelper.showWillUpdateDialog(getFragmentActivity(), barCode);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

}
