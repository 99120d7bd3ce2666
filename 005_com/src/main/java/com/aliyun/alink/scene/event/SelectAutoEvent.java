/*
 * Event carrying an automation detail and a delete flag; the single constructor sets both, so the
 * field's false default is always replaced.
 */
package com.aliyun.alink.scene.event;

import com.aliyun.alink.auto.data.AutoDataDetail;

import unnamed.BaseEvent;

public class SelectAutoEvent extends BaseEvent {
	public SelectAutoEvent(AutoDataDetail detail, boolean isNeedDeleted) {
		this.autoDataDetail = detail;
		this.isNeedDelete = isNeedDeleted;
	}

	public AutoDataDetail autoDataDetail;
	public boolean isNeedDelete = false;
}
