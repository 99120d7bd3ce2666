package com.aliyun.alink.page.web.internal.events;

import android.content.Intent;

import unnamed.BaseEvent;

/**
 * An activity's onActivityResult, posted to the pages that started the request.
 */
public class ActivityResultEvent extends BaseEvent {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
