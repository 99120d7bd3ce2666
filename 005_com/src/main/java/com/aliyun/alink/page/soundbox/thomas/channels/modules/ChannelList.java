/*
 * Module list of channels, filled through setData and read back through getData as its modules.
 */
package com.aliyun.alink.page.soundbox.thomas.channels.modules;

import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModuleList;

import java.util.List;

/** 频道列表 */
public class ChannelList extends TModuleList {

	List<Channel> data;

	@Override
	public List<? extends TModule> getData() {
		// Returns the stored list itself, null until setData is called.
		return data;
	}

	public void setData(List<Channel> data) {
		// Keeps the caller's list reference, so later changes to that list show through getData.
		this.data = data;
	}

}
