// Stand-in for a Wi-Fi module maker's smart-link SDK: hears a set-up or discovery result (JSON text) or its failure.
package com.hf.smartlink;

public interface HFProvisonCallBack {
    void success(String result);

    void fail(String result);
}
