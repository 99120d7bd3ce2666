/*
 * Event object with two public fields, an AutoDataDetail and an AutoRecommendDataDetail; either
 * stays null unless the sender sets it.
 */
package com.aliyun.alink.auto.event;

import com.aliyun.alink.auto.data.AutoDataDetail;
import com.aliyun.alink.auto.data.AutoRecommendDataDetail;

import unnamed.BaseEvent;

public class AutoDetailLongClickEvent extends BaseEvent {
    public AutoDataDetail autoDataDetail;
    public AutoRecommendDataDetail autoRecommendDataDetail;

}
