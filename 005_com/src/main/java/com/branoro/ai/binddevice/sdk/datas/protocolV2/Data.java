/*
 * Base for serializable protocol payloads that can wrap themselves into an Android Bundle.
 */
package com.branoro.ai.binddevice.sdk.datas.protocolV2;

import android.os.Bundle;

import java.io.Serializable;

public abstract class Data implements Serializable {

    public static final String NAME = "Data";

    public Bundle toBundle(String name) {
        Bundle bundle = new Bundle();
        // The object itself is stored under the caller's key.
        bundle.putSerializable(name, this);
        return  bundle;
    }
}
