/*
 * Holds one timing rule. jsonValues is kept as an untyped Object, and every other field is a
 * string.
 */
package com.aliyun.alink.page.router.common.data;

public class TimingData {
    public Object jsonValues;
    public String id;
    public String name;
    public String state;
    public String sceneGroup;
    public String creator;
    public String templateId;
}
