/*
 * Module list of channel detail entries, whose getData hands back the datas field as its modules.
 */
package com.aliyun.alink.page.soundbox.thomas.channels.modules;

import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModuleList;

import java.util.List;

/** 频道详情列表 */
public class ChannelDetailList extends TModuleList {
    public int cacheType;
	public List<ChannelDetail> datas;
	@Override
	public List<? extends TModule> getData() {
		// Returns the field itself, so it is null until datas is assigned.
		return datas;
	}
}
