/*
 * Turns scan results into network lookups and dialogs: handleDecodeResult sends product barcodes,
 * QR codes and express numbers, by result type, to handleBarCode, handleQrCode and searchExpress.
 * Each lookup path first stores the scanned code in a listener field. It then starts an
 * asynchronous request through ApiRequester and shows a request dialog bound to the returned
 * ApiID. The listener callbacks read the code back with getBarCode and hand the reply to
 * dialogHelper, which every path shares. Subclasses override the protected handlers and reuse
 * urlListener and dialogHelper.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.taobao.apirequest.ApiID;
import android.taobao.util.NetWork;

import com.cyrarex.kaka.decode.DecodeResult;
import com.cyrarex.kakalib.api.KakaLibMTopRequestException;
import com.cyrarex.kakalib.api.beans.DBarcodeInfoResult;
import com.cyrarex.kakalib.api.beans.MailTraceWrapper;
import com.cyrarex.kakalib.api.beans.ProductInfo;

import java.util.ArrayList;

/**
 * 对于{@link DecodeResult}中的各种类型的请求mtop返回数据进行加工处理
 */
public class AccessMtopProcessor extends RawProcessor
{

    // ////////////////////////////////////// private /////////////////////////////////////////////

    /**
     * 快递单号查询的Listener
     */
    private RequestListener<MailTraceWrapper> expressListener = new RequestListener<MailTraceWrapper>() {

        // Receives the trace reply; the code passed on is the one searchExpress stored before the
        // request started.
        @Override
        public void onHttpLoadingEnded(MailTraceWrapper result, String msg) {
            HuoYanLog.Logd("AccessMtopProcesser", "result" + result.toString());
            showExpressResult(result, getBarCode());
        }

        @Override
        public void onHttpLoadingFailed(Throwable e) {
            // A failed lookup still opens the express dialog, with null passed on so that it gets
            // no trace list.
            showExpressResult(null, getBarCode());
        }
    };

    // ////////////////////////////////////// protected //////////////////////////////////////////
    protected BarCodeProductDialogHelper dialogHelper;
    /**
     * Receives the URL check started by handleQrCode and updates the QR URL dialog already shown
     * for that request. It is protected so subclasses can start the same check.
     */
    protected RequestListener<DBarcodeInfoResult> urlListener = new RequestListener<DBarcodeInfoResult>() {

        @Override
        public void onHttpLoadingEnded(DBarcodeInfoResult o, String msg) {
            // URL安全检查的结果
            if (getFragmentActivity() != null) {
                dialogHelper.updateStatusUrlResult(getFragmentActivity(), o);
            }
        }

        @Override
        public void onHttpLoadingFailed(Throwable e) {
            dialogHelper.updateStatusUrlResult(getFragmentActivity(), null);
        }
    };

    /**
     * 商品一维码的Listener
     */
    private RequestListener<ProductInfo> productListener = new RequestListener<ProductInfo>() {

        @Override
        public void onHttpLoadingEnded(ProductInfo productInfo, String msg) {
            // Passes the server message and the code stored by handleBarCode to showProductResult,
            // which picks the dialog on the UI thread.
            showProductResult(productInfo, msg, getBarCode());
        }

        @Override
        public void onHttpLoadingFailed(Throwable e) {
            // Failures go to showRequestError, which shows the exception's own error text only for
            // KakaLibMTopRequestException.
            showRequestError(e, getBarCode());
        }
    };

    // ////////////////////////////////////// 构造 ////////////////////////////////////////////////
    public AccessMtopProcessor(ScanController controller , FragmentActivity activity) {
        super(controller, activity);
        // Created once here. The listeners read this field when their callbacks arrive, so a
        // helper swapped in with the setter also receives replies to requests already under way.
        this.dialogHelper = new BarCodeProductDialogHelper(controller);
    }

    // ////////////////////////////////////// getter and setter ///////////////////////////////////
    public BarCodeProductDialogHelper getBarCodeProductDialogHelper() {
        return dialogHelper;
    }

    public void setBarCodeProductDialogHelper(BarCodeProductDialogHelper dialogHelperParam) {
        dialogHelper = dialogHelperParam;
    }

    // ////////////////////////////////////// 公共public 方法 ////////////////////////////////////////
    @Override
    public <T> boolean handleDecodeResult(T o, ImageFrame frame)
    {
        // A null result is ignored. Any object that is not a DecodeResult restarts preview and
        // asks for one more frame. Every path returns false.
        if (o != null)
        {
            if (!(o instanceof DecodeResult))
            {
                getScanController().restartPreviewModeAndRequestOneFrame();
            }
            else
            {
                DecodeResult decodeResult = (DecodeResult) o;

                // Type 0 is looked up as a product barcode, 1 as a QR code and 2 as an express
                // number; any other type restarts preview.
                switch (decodeResult.type)
                {
                    case 0:
                        // 商品
                        handleBarCode(decodeResult);
                        break;
                    case 1:
                        handleQrCode(decodeResult);
                        break;
                    case 2:
                        // 快递单号查找
                        searchExpress(decodeResult);
                        break;
                    default:
                        // 未知类型重新启动一次预览模式并要求拿取一帧
                        getScanController().restartPreviewModeAndRequestOneFrame();
                        break;
                }
            }
        }

        return false;
    }



    // ////////////////////////////////////// protected 方法 //////////////////////////////////////////
    protected void searchExpress(DecodeResult decodeResult)
    {
        // Without a network no request is made, and only the network error dialog appears.
        boolean isNetWorkOk = NetWork.isNetworkAvailable(getFragmentActivity());
        if (!isNetWorkOk)
        {
            dialogHelper.showNetWorkErrorDialog(getFragmentActivity());
        }
        else
        {
            final String strCode = decodeResult.strCode;
            // This must come before the request starts, because one listener serves every search
            // and its callbacks report whatever code it last stored.
            expressListener.setBarCode(strCode);
            ApiID id = ApiRequester.asyncSearchExpress(getFragmentActivity(), strCode,
                    expressListener);
            // The dialog is given the request id returned by the asynchronous call; the reply
            // arrives later through expressListener.
            dialogHelper.showRequestDialog(getFragmentActivity(), id);
        }
    }

    protected void handleQrCode(DecodeResult decodeResult)
    {
        HuoYanLog.Logi("AccessMtopProcesser", "result.type == CodeType.QR");
        final String url = decodeResult.strCode;
        // Only http URLs are checked or opened; any other text is shown as it is.
        if (DeviceInfo7.isHttpUrl(url))
        {
            if (!DeviceInfo7.isSafeUrl(url, getFragmentActivity()))
            {
                // A URL that DeviceInfo7.isSafeUrl does not accept gets an asynchronous check. Its
                // reply reaches urlListener and updates the dialog opened next.
                ApiID id = ApiRequester.asyncCheckUrlIsSafe(getFragmentActivity(), url,
                        urlListener);
                dialogHelper.showQRUrlDialog(getFragmentActivity(), id, url);
            }
            else
            {
                // A URL accepted as safe opens in a browser right away, and preview restarts so
                // scanning can go on.
                DeviceInfo7.openAnUrlByBrowser(getFragmentActivity(), url);
                getScanController().restartPreviewMode();
            }
        }
        else
        {
            dialogHelper.showQRText(getFragmentActivity(), decodeResult);
        }
    }

    protected void handleBarCode(DecodeResult decodeResult)
    {
        final boolean isNetWorkOk = NetWork.isNetworkAvailable(getFragmentActivity());
        if (!isNetWorkOk)
        {
            dialogHelper.showNetWorkErrorDialog(getFragmentActivity());
        }
        else
        {
            // A leading zero is dropped from 13- or 8-character codes: "0123456789012" becomes
            // "123456789012" and "01234565" becomes "1234565". The trimmed code replaces strCode
            // in the DecodeResult, so both the listener and the request get it. Other lengths,
            // including an empty code, stay unchanged.
            if ((decodeResult.strCode.length() == 13 || decodeResult.strCode.length() == 8)
                    && decodeResult.strCode.indexOf("0") == 0)
            {
                decodeResult.strCode = decodeResult.strCode.substring(1);
            }

            // Stored before the request so that productListener reports this code. The listener is
            // shared, so each new search overwrites it.
            productListener.setBarCode(decodeResult.strCode);
            HuoYanLog.Logi("AccessMtopProcesser", "prepare createKakaLibTextDialogFragment:");
            final ApiID id = ApiRequester.asyncSearchBarCode(getFragmentActivity(), decodeResult.type,
                    decodeResult.strCode, productListener);

            dialogHelper.showRequestDialog(getFragmentActivity(), id);
        }
    }



    /**
     * 展示快递结果
     */
    protected void showExpressResult(final MailTraceWrapper result, final String originDecodeResult) {
        if (getFragmentActivity() != null) {
            HuoYanLog.Logi("AccessMtopProcesser",
                           "KakaLibAsyncExpressListener onDataArrive");

            // The dialog work is posted to the activity's UI thread, where Android requires view
            // and dialog changes. The result and the code are final so the Runnable can read them.
            getFragmentActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    // A null result, as sent by onHttpLoadingFailed, leaves traces null; the
                    // dialog opens either way.
                    ArrayList traces = null;
                    if (result != null) {
                        traces = result.getTraces();
                    }
                    dialogHelper.showExpressDialog(getFragmentActivity(),
                                                   originDecodeResult, traces, 1);
                }
            });
        }
    }
    //商品条码的结果
    protected void showProductResult(final ProductInfo productInfo, final String msg, final String strCode) {
        if (getFragmentActivity() != null) {
            getFragmentActivity().runOnUiThread(new Runnable() {

                public void run() {
                    HuoYanLog.Logi("AccessMtopProcesser",
                                   "asyncDataListener onDataArrive success");
                    // Stays -1 when the result code is missing or not numeric, and then the server
                    // error is shown. productInfo is dereferenced here before its null check below, so a
                    // null productInfo also ends at -1 through the caught exception.
                    int resultCode = -1;
                    try{
                        resultCode = Integer.parseInt(productInfo.getResultCode());
                    } catch (Exception e){

                    }
                    // Only -1, 0 and 2 lead to a dialog; every other code falls through silently.
                    switch (resultCode){
                        case -1:
                            //状态码未定义
                            showRequestError(null, strCode);
                            break;
                        // For result code 0: with no keyword the kakalib_unknow_code message
                        // appears. A keyword with any price gives the product dialog with the
                        // server message. A keyword without a price gives the no-price dialog with
                        // keyword and barcode.
                        case 0:
                            //一切正常
                            if(productInfo==null){
                                HuoYanLog.Loge("AccessMtopProcesser", "decodeResult 竟然空了？");
                                dialogHelper.showNetWorkErrorDialog(getFragmentActivity());
                            }else{
                                if (!productInfo.hasKeyWord()) {
                                    dialogHelper.showRequestProductMsgError(getFragmentActivity(),
                                            getFragmentActivity().getString(ResourceIdHelper.getStringIdByName(getFragmentActivity(), "kakalib_unknow_code", R.string.kakalib_unknow_code)), strCode);
                                } else {
                                    if (productInfo.hasAnyPrice()) {
                                        if (getFragmentActivity() != null) {
                                            dialogHelper.showProductMsgDialog(getFragmentActivity(),
                                                    productInfo,
                                                    msg);
                                        }
                                    } else {
                                        dialogHelper.showHasNoPriceDialog(getFragmentActivity(),
                                                productInfo.getKeyword(), productInfo.getBarcode());
                                    }
                                }
                            }
                            break;
                        // Code 2 shows the will-update dialog for the scanned code.
                        case 2:
                            dialogHelper.showWillUpdateDialog(getFragmentActivity(),strCode);
                            break;
                    }

                }
            });
        }
    }

    protected void showRequestError(Throwable e, final String strCode) {
        // Only KakaLibMTopRequestException carries its own error text. Any other exception, or the
        // null passed from showProductResult for code -1, shows the kakalib_server_error string.
        if (e instanceof KakaLibMTopRequestException) {
            KakaLibMTopRequestException ex =
                (KakaLibMTopRequestException) e;
            dialogHelper.showRequestProductMsgError(getFragmentActivity(), ex.getErrorInfo(),
                    strCode);
        } else {
            dialogHelper.showRequestProductMsgError(getFragmentActivity(), getFragmentActivity()
                .getResources().getString(
                        ResourceIdHelper.getStringIdByName(getFragmentActivity(),
                                "kakalib_server_error", R.string.kakalib_server_error)), strCode);
        }
    }

}
