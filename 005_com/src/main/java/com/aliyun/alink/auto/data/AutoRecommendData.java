/*
 * Wraps a list of recommended templates in the field suggests.
 */
package com.aliyun.alink.auto.data;

import java.util.List;

public class AutoRecommendData {
    public List<AutoRecommendDataDetail> suggests;

}
