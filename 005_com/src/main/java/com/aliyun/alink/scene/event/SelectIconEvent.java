package com.aliyun.alink.scene.event;

import unnamed.BaseEvent;

/**
 * Position of the chosen icon; -1 means none.
 */
public class SelectIconEvent extends BaseEvent {
	public int position = -1;
	
	public SelectIconEvent(int pos){
		this.position = pos;
	}
	
}
