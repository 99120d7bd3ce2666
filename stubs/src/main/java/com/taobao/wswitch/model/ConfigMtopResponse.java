// Stand-in for the config-center SDK's data model: only the members its own copied classes call.
package com.taobao.wswitch.model;

import mtopsdk.mtop.domain.BaseOutDo;

/** A config-center answer: its data as JSON text. */
public class ConfigMtopResponse extends BaseOutDo {
    private String data;

    @Override
    public Object getData() {
        return data;
    }
}
