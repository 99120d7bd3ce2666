/*
 * Wraps a list of automation entries in the field serviceList.
 */
package com.aliyun.alink.auto.data;

import java.util.List;

public class AutoData {
    public List<AutoDataDetail> serviceList;

}
