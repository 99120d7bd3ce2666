/*
 * Minimal holder pairing a when string with a single string value.
 */
package com.aliyun.alink.page.router.common.data;

public class CommonData {
    public String when;
    public String value;
}
