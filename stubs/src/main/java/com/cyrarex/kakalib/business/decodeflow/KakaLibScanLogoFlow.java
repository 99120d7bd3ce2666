// Stand-in for the barcode/QR scanning library: only the members this project calls.
package com.cyrarex.kakalib.business.decodeflow;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import unnamed.DecodeFlow;
import unnamed.ImageFrame;
import unnamed.ScanController;

/**
 * The flow that scans the preview for a logo. Logo recognition is native code that is not part of
 * this build, so every frame reports that no logo was found (null) and the scan carries on.
 */
public class KakaLibScanLogoFlow extends DecodeFlow {

    public KakaLibScanLogoFlow(Point previewContainerSize, View decodeTipLayout, Rect previewRect, String flowName,
            ScanController scanController) {
        super(flowName, scanController);
    }

    @Override
    public Object decode(ImageFrame imageFrame) {
        return null;
    }
}
