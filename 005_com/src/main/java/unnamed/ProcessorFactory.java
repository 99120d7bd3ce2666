package unnamed;

import android.support.v4.app.FragmentActivity;

import com.cyrarex.kakalib.business.resultprocesser.KakaLibScanProcesser;

/**
 * DecodeResult结果处理器创建工厂类
 *
 */
public class ProcessorFactory {

	/**
	 * 创建DecodeResult已经访问mtop进行加工
	 *
	 * @param controller
	 * @param activity
	 * @return
	 */
	public static DecodeResultProcessor builderAccessMtopProcesser(ScanController controller,
			FragmentActivity activity) {
		// Sends decoded results to the MTop APIs and shows the answers in dialogs.
		return new AccessMtopProcessor(controller, activity);
	}

	/**
	 * 创建DecodeResult已经访问mtop，结果处理可转跳到手机淘宝客户端
	 *
	 * @param controller
	 * @param activity
	 * @return
	 */
	public static DecodeResultProcessor builderTaobaoProductProcesser(ScanController controller,
			FragmentActivity activity) {
		// Same as the MTop processor, but products open a result page and safe URLs are first
		// handed to the Taobao client.
		return new TaobaoProductProcessor(controller, activity);
	}

	/**
	 * 创建DecodeResult结果处理器，不需要进行加工，直接进行解码返回
	 *
	 * @param controller
	 * @param activity
	 * @return
	 */
	public static DecodeResultProcessor builderRawProcesser(ScanController controller,
			FragmentActivity activity) {
		// Makes no requests; every decoded result is shown as QR text.
		return new RawProcessor(controller, activity);
	}

	/**
	 * 创建从图片解码返回DecodeResult，不需要进行加工，直接返回
	 *
	 * @param controller
	 * @param activity
	 * @return
	 */
	public static DecodeResultProcessor builderQrFromAlbumRawProcesser(ScanController controller,
			FragmentActivity activity) {
		// For album images: shows decoded text and reports when no QR code was found.
		return new QrFromAlbumRawProcessor(controller, activity);
	}

	/**
	 * 创建从图片解码返回DecodeResult，进行mtop加工
	 *
	 * @param controller
	 * @param activity
	 * @return
	 */
	public static DecodeResultProcessor builderQrFromAlbumAccessMtopProcesser(ScanController controller,
			FragmentActivity activity) {
		// For album images: uses the MTop handling and reports when no QR code was found.
		return new QrFromAlbumAccessMtopProcessor(controller, activity);
	}

    /**
     * 创建扫描回调处理器
     *
     * @param controller
     * @param activity
     * @return
     */
    public static KakaLibScanProcesser builderScanProcesser(ScanController controller,
                                                            FragmentActivity activity) {
        return new KakaLibScanProcesser(controller, activity);
    }

}
