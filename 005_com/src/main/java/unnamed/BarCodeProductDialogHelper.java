/*
 * Builds and shows the dialogs for a barcode or QR scan result: a loading dialog while a product
 * request runs, then a product, QR page, express, not-in-server, server-error, network-error or
 * will-update dialog. Every dialog goes through showDialogFragment under the one tag
 * REQUEST_PRODUCT, so dismissRequestDialog, which removes by that tag, reaches whichever of them
 * is up. Clicks and cancels mostly end in restartPreviewAndRequestFrame, which puts the scanner
 * back into preview and asks for one new frame. The loading and QR dialogs also cancel the pending
 * API request by its ApiID. The QR dialog is kept in a field so a later result can be pushed into
 * it.
 */
package unnamed;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.taobao.apirequest.ApiID;
import android.taobao.apirequest.ApiRequestMgr;
import android.taobao.imagebinder.ImagePoolBinder;
import android.view.View;

import com.aliyun.alink.R;
import com.cyrarex.kakalib.api.beans.DBarcodeInfoResult;
import com.cyrarex.kakalib.api.beans.ProductInfo;
import com.cyrarex.kakalib.express.ExpressResult;
import com.cyrarex.kakalib.views.ExpressDialogFragment;
import com.cyrarex.kakalib.views.IKaDialogCallback;
import com.cyrarex.kakalib.views.KakaLibLoadingDialogFragment;
import com.cyrarex.kakalib.views.KakaLibProductDialogFragment;
import com.cyrarex.kakalib.views.KakaLibProductNotInServerErrorDialogFragment;
import com.cyrarex.kakalib.views.KakaLibQRUrlDialogFragment;
import com.cyrarex.kakalib.views.KakaLibServerErrorDialogFragment;
import com.cyrarex.kakalib.views.KakaLibTextDialogFragment;
import com.cyrarex.kakalib.views.UgcWillUpdateDialog;
import com.pnf.dex2jar2;

import java.util.ArrayList;

/**
 * 条形码（商品）对话框助手； 集中处理 》商品信息对话框，商品未入库（寻找相似），商品信息错误，商品信息网络错误。
 */
public class BarCodeProductDialogHelper extends ScanResultDialogs {

    public BarCodeProductDialogHelper(ScanController scanController) {
        super(scanController);
    }

    /**
     * 显示网络错误对话框
     * 
     * @param mainActivity
     */
    public void showNetWorkErrorDialog(FragmentActivity mainActivity) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // The message id is resolved by name through ResourceIdHelper, with the compiled R.string
        // id passed in as well.
        KakaLibTextDialogFragment dialog = KakaLibTextDialogFragment.newInstance(
                mainActivity.getString(ResourceIdHelper.getStringIdByName(mainActivity, "kakalib_network_error",
                        R.string.kakalib_network_error)));
        // A click on this dialog resumes scanning: preview restarts and one frame is requested.
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartPreviewAndRequestFrame();
            }
        });
        showDialogFragment(mainActivity, dialog, "REQUEST_PRODUCT");
    }

    /**
     * 单码 快递信息展示
     * 
     * @param activity
     * @param care_url
     * @param data
     * @param currentTab
     */
    public void showExpressDialog(FragmentActivity activity, String care_url, ArrayList<ExpressResult> data,
            int currentTab) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        ExpressDialogFragment d = ExpressDialogFragment.newInstance(care_url, data, currentTab);
        // The click here does the same as on the network error dialog: back to preview and request
        // a frame.
        d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartPreviewAndRequestFrame();
            }
        });
        showDialogFragment(activity, d, "REQUEST_PRODUCT");
    }

    /**
     * 请求Dialog
     * 
     * @param instance
     */
    public void showRequestDialog(FragmentActivity instance, final ApiID mProductApiID) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        KakaLibLoadingDialogFragment loadDialog = KakaLibLoadingDialogFragment.newInstance();
        // A click and a cancel both stop the product request by mProductApiID before resuming the
        // scan, so the request does not keep running once the loading dialog is abandoned.
        loadDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dex2jar2.b(dex2jar2.a() ? 1 : 0);
                ApiRequestMgr.getInstance().cancelConnect(mProductApiID);
                restartPreviewAndRequestFrame();
            }
        });
        showDialogFragment(instance, loadDialog, "REQUEST_PRODUCT", new IKaDialogCallback() {

            // onDismiss does nothing, so dismissing this dialog neither cancels the request nor
            // restarts the preview.
            @Override
            public void onDismiss() {

            }

            @Override
            public void onCancel() {
                dex2jar2.b(dex2jar2.a() ? 1 : 0);
                ApiRequestMgr.getInstance().cancelConnect(mProductApiID);
                restartPreviewAndRequestFrame();
            }
        });
    }

    /**
     * remove 请求Dialog
     * 
     * @param instance
     */
    public void dismissRequestDialog(FragmentActivity instance) {
        dismissDialogByTag(instance, "REQUEST_PRODUCT");
    }

    /**
     * The last QR dialog shown. showQRUrlDialog writes it and updateStatusUrlResult reads it. It
     * is not cleared in this class, so it can refer to a dialog that has already closed.
     */
    private KakaLibQRUrlDialogFragment qrUrlDialog;

    /**
     * 展示二维码二级页面的那个Dialog；他和loadmsg 用同一个Tag
     * 
     * @param mainActivity
     */
    public void showQRUrlDialog(FragmentActivity mainActivity, final ApiID mProductApiID, String url) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        qrUrlDialog = KakaLibQRUrlDialogFragment.newInstance(url);

        // Unlike the loading dialog, onDismiss only restarts the preview without requesting a
        // frame. onCancel also cancels the request, but only when an ApiID was given; a null ApiID
        // is allowed here.
        showDialogFragment(mainActivity, qrUrlDialog, "REQUEST_PRODUCT", new IKaDialogCallback() {

            @Override
            public void onDismiss() {
                restartPreview();
            }

            @Override
            public void onCancel() {
                dex2jar2.b(dex2jar2.a() ? 1 : 0);
                if (mProductApiID != null) {
                    ApiRequestMgr.getInstance().cancelConnect(mProductApiID);
                }
                restartPreviewAndRequestFrame();
            }
        });
    }

    /**
     * 直接在dialog中更新二维码的二级页面信息
     */
    public void updateStatusUrlResult(FragmentActivity activity, final DBarcodeInfoResult result) {
        // Does nothing until showQRUrlDialog has run once. The update is posted to the UI thread
        // so this method can be called from any thread.
        if (qrUrlDialog != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    dex2jar2.b(dex2jar2.a() ? 1 : 0);
                    // 设置二次页面信息
                    qrUrlDialog.updateStatusUrlResult(result);
                }
            });
        }
    }

    /**
     * 显示条形码代表的商品信息
     * 
     * @param mainActivity
     * @param product
     * @param mBarcode
     */
    public void showProductMsgDialog(FragmentActivity mainActivity, ProductInfo product, String mBarcode) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // Each product dialog gets a fresh image binder on the application context, with its
        // progress indicator turned on.
        ImagePoolBinder imageBinder = new ImagePoolBinder(getClass().getName(),
                (Application) mainActivity.getApplicationContext(), 1, 0);
        imageBinder.showProgress(true);

        final KakaLibProductDialogFragment d = KakaLibProductDialogFragment.newInstance(product, mBarcode);
        d.setImageBinder(imageBinder);
        // The click only records a tracking event. It neither closes the dialog nor restarts
        // scanning, so those are left to the dialog's callbacks.
        d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dex2jar2.b(dex2jar2.a() ? 1 : 0);
                UserTrackFactory.getUserTrackWrapper().onButtonClick("huoyansdk_main",
                        "huoyansdk_barcode_nobarcode_search");

            }
        });
        showDialogFragment(mainActivity, d, "REQUEST_PRODUCT");
    }

    /**
     * 展示请求条形码对应的商品错误对话框； 错误在于服务器发生了错误，他无法根据条形码查询到数据
     * 
     */
    public void showRequestProductMsgError(FragmentActivity mainActivity, String errorCode, String errorMessage) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // No click listener is set, so leaving this dialog relies only on the callback that
        // showDialogFragment installs.
        KakaLibServerErrorDialogFragment df = KakaLibServerErrorDialogFragment.newInstance(errorCode, errorMessage);
        showDialogFragment(mainActivity, df, "REQUEST_PRODUCT");
    }

    /**
     * 显示服务器没有条形码对应的商品记录的异常对话框；
     * 
     */
    public void showHasNoPriceDialog(final FragmentActivity mainActivity, final String barcode, String qr) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        KakaLibProductNotInServerErrorDialogFragment df = KakaLibProductNotInServerErrorDialogFragment.newInstance(
                barcode, qr);

        // The click logs an event and asks the launcher to open a search for the barcode. Only
        // when that call returns false does scanning resume here; otherwise the preview is left as
        // it is.
        df.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dex2jar2.b(dex2jar2.a() ? 1 : 0);
                UserTrackFactory.getUserTrackWrapper().onButtonClick("huoyansdk_main",
                        "huoyansdk_barcode_nosearch_search");
                boolean ret = TaobaoClientLauncher.goTaobaoClientSearchListActivity(mainActivity, barcode);
                if (!ret) {
                    restartPreviewAndRequestFrame();
                }
            }
        });
        showDialogFragment(mainActivity, df, "REQUEST_PRODUCT");
    }

    /**
     * 即将支持dialog*
     * 
     * @param mainActivity
     * @param qr
     */
    public void showWillUpdateDialog(FragmentActivity mainActivity, String qr) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        UgcWillUpdateDialog df = UgcWillUpdateDialog.newInstance(qr);
        // The click resumes scanning with a fresh frame request.
        df.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartPreviewAndRequestFrame();
            }
        });
        showDialogFragment(mainActivity, df, "REQUEST_PRODUCT");
    }

}
