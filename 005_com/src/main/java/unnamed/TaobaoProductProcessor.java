/*
 * Reworks the barcode and QR paths of AccessMtopProcessor while keeping its dispatch by type,
 * express search and URL check. A barcode is trimmed as in the parent, sent through
 * asyncSearchBarCode4Taobao and answered in taobaoListener. For a priced product that listener
 * opens KakaLibProductResultActivity instead of a dialog. A safe http QR code first goes to a
 * client launcher, and falls back to the parent's URL check when the launch reports failure.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.taobao.apirequest.ApiID;
import android.taobao.util.NetWork;

import com.cyrarex.kaka.decode.DecodeResult;
import com.cyrarex.kakalib.KakaLibProductResultActivity;
import com.cyrarex.kakalib.api.KakaLibMTopRequestException;
import com.cyrarex.kakalib.api.beans.TBBarcodeResult;

/**
 * Only taobao product condition
 */
public class TaobaoProductProcessor extends AccessMtopProcessor {
	/**
	 * Shared by every barcode search. handleBarCode stores the code before each request, and every
	 * message here reads it back with getBarCode.
	 */
	private RequestListener<TBBarcodeResult> taobaoListener = new RequestListener<TBBarcodeResult>() {
		@Override
		public void onHttpLoadingEnded(final TBBarcodeResult tbBarcodeResult, String msg) {
			if (getFragmentActivity() != null) {
				HuoYanLog.Logi("OnlyTaobaoProductProcesser", "asyncDataListener onDataArrive");
				getFragmentActivity().runOnUiThread(new Runnable() {

					public void run() {
						TBBarcodeResult result = tbBarcodeResult;

						// On an unsuccessful result a server error message is shown.
						if (result.isSuccess()) {
							HuoYanLog.Logi("OnlyTaobaoProductProcesser",
									"asyncDataListener onDataArrive success");

							// A successful reply without a keyword shows the kakalib_unknow_code
							// message, as the parent does for result code 0.
							if (!result.hasKeyWord()) {
								getBarCodeProductDialogHelper().showRequestProductMsgError(
										getFragmentActivity(),
										getFragmentActivity().getString(
												ResourceIdHelper.getStringIdByName(getFragmentActivity(),
														"kakalib_unknow_code", R.string.kakalib_unknow_code)), getBarCode());
							} else {
								if (result.hasAnyPrice()) {
									if (getFragmentActivity() != null) {
										try {
											Intent intent = new Intent(getFragmentActivity(),
													KakaLibProductResultActivity.class);
											// The whole result object travels as the
											// KEY_OF_PRODUCT extra, and the request dialog is
											// dismissed before the activity starts.
											intent.putExtra("KEY_OF_PRODUCT", result);
											getBarCodeProductDialogHelper().dismissRequestDialog(getFragmentActivity());
											if (getFragmentActivity() != null) {
												getFragmentActivity().startActivity(intent);
												getScanController().restartPreviewMode();

											}
										} catch (Exception e) {
											// Any exception while building or starting the intent
											// is logged with a note to declare
											// KakaLibProductResultActivity in AndroidManifest.xml,
											// then rethrown as a RuntimeException.
											HuoYanLog.Loge(
													"OnlyTaobaoProductProcesser",
													"打开结果页面失败，请在AndroidManifest.xml加入KakaLibProductResultActivity的配置"
															+ e.getLocalizedMessage());
											throw new RuntimeException(e);
										}

									}
								} else {
									// Without any price, the no-price dialog shows keyword and
									// barcode instead of opening the activity.
									getBarCodeProductDialogHelper().showHasNoPriceDialog(
											getFragmentActivity(),
											result.getKeyword(),
											result.getBarcode());
								}
							}
						} else {
							getBarCodeProductDialogHelper().showRequestProductMsgError(
									getFragmentActivity(),
									getFragmentActivity().getString(
											ResourceIdHelper.getStringIdByName(getFragmentActivity(),
													"kakalib_server_error", R.string.kakalib_server_error)), getBarCode());
						}
					}
				});
			}
		}

		@Override
		public void onHttpLoadingFailed(Throwable e) {
			// Failures use the same messages as the parent's showRequestError: the exception's
			// error info, or kakalib_server_error for any other throwable.
			if (e instanceof KakaLibMTopRequestException) {
				KakaLibMTopRequestException ex = (KakaLibMTopRequestException) e;
				getBarCodeProductDialogHelper().showRequestProductMsgError(getFragmentActivity(),
						ex.getErrorInfo(), getBarCode());
			} else {
				getBarCodeProductDialogHelper().showRequestProductMsgError(getFragmentActivity(),
						getFragmentActivity().getResources().getString(
								ResourceIdHelper.getStringIdByName(getFragmentActivity(), "kakalib_server_error", R.string.kakalib_server_error)),
						getBarCode());
			}
		}
	};

	public TaobaoProductProcessor(ScanController controller, FragmentActivity activity) {
		super(controller, activity);
	}

	@Override
	protected void handleBarCode(DecodeResult decodeResult) {
		final boolean isNetWorkOk = NetWork.isNetworkAvailable(getFragmentActivity());
		if (!isNetWorkOk) {
			getBarCodeProductDialogHelper().showNetWorkErrorDialog(getFragmentActivity());
		} else {
			// Same leading-zero rule as the parent: "01234565" is sent as "1234565".
			if ((decodeResult.strCode.length() == 13 || decodeResult.strCode.length() == 8)
					&& decodeResult.strCode.indexOf("0") == 0) {
				decodeResult.strCode = decodeResult.strCode.substring(1);
			}

			taobaoListener.setBarCode(decodeResult.strCode);

			HuoYanLog.Logi("OnlyTaobaoProductProcesser", "prepare createKakaLibTextDialogFragment:");

			// Apart from log text, only this request and its listener differ from the parent's
			// barcode path.
			ApiID id = ApiRequester.asyncSearchBarCode4Taobao(getFragmentActivity(),
					decodeResult.type, decodeResult.strCode, taobaoListener);
			getBarCodeProductDialogHelper().showRequestDialog(getFragmentActivity(), id);
		}
	}

	@Override
	protected void handleQrCode(DecodeResult decodeResult) {
		HuoYanLog.Logi("OnlyTaobaoProductProcesser", "result.type == CodeType.QR");
		final String url = decodeResult.strCode;
		if (DeviceInfo7.isHttpUrl(url))
		{
			// For a safe URL, preview restarts whether or not the launch works. When the launch
			// returns false, the code goes on to the URL check below, like an unsafe URL.
			if (DeviceInfo7.isSafeUrl(url, getFragmentActivity())) {
				boolean b = TaobaoClientLauncher.goTaobaoClientItemDetailActivity(
						getFragmentActivity(), url);
				getScanController().restartPreviewMode();

				if (b) {
					return;
				}
			}

			ApiID id = ApiRequester.asyncCheckUrlIsSafe(getFragmentActivity(), url, urlListener);
			dialogHelper.showQRUrlDialog(getFragmentActivity(), id, url);
		} else {
			dialogHelper.showQRText(getFragmentActivity(), decodeResult);
		}
	}
}
