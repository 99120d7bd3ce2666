package com.cyrarex.kakalib.business.resultprocesser;

import android.support.v4.app.FragmentActivity;

import unnamed.RawProcessor;

/** The scan callback processor: hands each code read back as it is, as the raw processor does. */
public class KakaLibScanProcesser extends RawProcessor {
    public KakaLibScanProcesser(unnamed.ScanController controller, FragmentActivity activity) {
        super(controller, activity);
    }
}
