/*
 * Event carrying one index, which stays -1 until a sender sets it.
 */
package com.aliyun.alink.scene.event;

import unnamed.BaseEvent;

public class SceneRecommendDetailClickEvent extends BaseEvent {

	public int index = -1;

}
