/*
 * Static builders that each return a new processor of one kind, bound to the given scan controller
 * and activity. Nothing is cached, so each call creates a separate instance with its own dialog
 * helpers and listeners.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.cyrarex.kakalib.business.resultprocesser.KakaLibScanProcesser;

public class ProcesserFactory {

    public static DecodeResultProcessor builderAccessMtopProcesser(ScanController scanController, FragmentActivity activity) {
        return new AccessMtopProcesser(scanController, activity);
    }

    public static DecodeResultProcessor builderTaobaoProductProcesser(ScanController scanController, FragmentActivity activity) {
        return new TaobaoProductProcesser(scanController, activity);
    }

    public static DecodeResultProcessor builderRawProcesser(ScanController scanController, FragmentActivity activity) {
        return new RawProcesser(scanController, activity);
    }

    public static DecodeResultProcessor builderQrFromAlbumRawProcesser(ScanController scanController, FragmentActivity activity) {
        return new QrFromAlbumRawProcesser(scanController, activity);
    }

    public static DecodeResultProcessor builderQrFromAlbumAccessMtopProcesser(ScanController scanController, FragmentActivity activity) {
        return new QrFromAlbumAccessMtopProcesser(scanController, activity);
    }
    
    /**
     * Unlike the other builders, this one's return type is KakaLibScanProcesser, not
     * DecodeResultProcessor.
     */
    public static KakaLibScanProcesser builderScanProcesser(ScanController scanController, FragmentActivity activity) {
        return new KakaLibScanProcesser(scanController, activity);
    }
}
