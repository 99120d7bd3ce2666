/*
 * Wraps scene entries for one Scene_List cell; both accessors read and write the public
 * serviceList field directly.
 */
package com.aliyun.alink.page.home3.device.viewdata;

import java.util.List;

public class SceneListViewData implements IViewData {

	public List<SceneViewData> serviceList;

	@Override
	public Type getType() {
		return Type.Scene_List;
	}

	public List<SceneViewData> getSceneList() {
		return serviceList;
	}

	public void setSceneList(List<SceneViewData> serviceList) {
		this.serviceList = serviceList;
	}
}
