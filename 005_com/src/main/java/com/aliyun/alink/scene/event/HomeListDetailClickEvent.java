/*
 * Event carrying an int op value and a scene detail, both set directly by the sender.
 */
package com.aliyun.alink.scene.event;

import com.aliyun.alink.scene.data.SceneDataDetail;

import unnamed.BaseEvent;

public class HomeListDetailClickEvent extends BaseEvent {
	public int op;
	
	public SceneDataDetail sceneDataDetail;
}
