package com.aliyun.alink.page.ipc.bean;

import com.aliyun.alink.page.soundbox.thomas.common.models.SingleValue;

import java.io.Serializable;

/** One camera attribute that holds a single string value, with the time it was reported. */
public class IPCSingleValue extends SingleValue implements Serializable {
    public IPCSingleValue() {
    }

    public IPCSingleValue(String value) {
        this.value = value;
    }
}
