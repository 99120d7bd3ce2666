/*
 * Background task that downloads each listed group's configuration file from the CDN and parses
 * it. When the file is new for that group, it merges it into the group's ValidConfig and sends a
 * receipt. Applied configs are gathered and written to the runtime container and to disk in one
 * batch. The overall command version is saved only when both writes succeed. Every group is then
 * removed from ConfigStatusUtil's in-flight map, whatever its outcome.
 */
package com.taobao.wswitch.net.request;

import android.os.AsyncTask;

import com.taobao.wswitch.business.ConfigContainer;
import com.taobao.wswitch.model.ValidConfig;
import com.taobao.wswitch.model.ValidConfigUnit;
import com.taobao.wswitch.model.XcmdGroupEntity;
import com.taobao.wswitch.util.CdnResourceUtil;
import com.taobao.wswitch.util.ConfigStatusUtil;
import com.taobao.wswitch.util.EntityHelper;
import com.taobao.wswitch.util.StringUtils;
import com.taobao.wswitch.util.UserTrackUtil;
import com.taobao.wswitch.xcmd.listener.XcmdUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.common.util.TBSdkLog;

public class XcmdSyncRequest extends AsyncTask<Object, Object, Object>{

	private final static String TAG = "wswitch.XcmdSyncRequest";
	
	private final List<XcmdGroupEntity> xcmdResEntities;
	
	private String xcmdVersion;
	
	// ##################
	// 构造函数了， 传递数据啊
	// ##################
	public XcmdSyncRequest(List<XcmdGroupEntity> xcmdResEntities, String xcmdVersion) {
		this.xcmdResEntities = xcmdResEntities;
		this.xcmdVersion = xcmdVersion;
	}
	
	
	@Override
	protected Object doInBackground(Object... unused) 
	{
		
		// A null or empty list returns at once, so nothing is dequeued.
		if (this.xcmdResEntities != null && !this.xcmdResEntities.isEmpty()) 
		{
			Map<String, ValidConfig> successMap = new HashMap<String, ValidConfig>();
			for (XcmdGroupEntity xcmdEntity : this.xcmdResEntities) 
			{
				int xcmdGroupStatus = xcmdEntity.s;
				
				String json = CdnResourceUtil.syncCdnResource(xcmdEntity.r, "SyncXcommandFromCdn");
				// Null means the download failed: a blank uri, no response, a non-200 status or an
				// exception. A failure receipt is sent and the group is skipped.
				if (json == null) 
				{
					ConfigReceiptRequest.doReceipt(xcmdEntity, "CDN_FILE_DOWNLOAD_FAILED");
					continue;
				}
			  
				// An empty string comes back for a 200 reply whose body is missing or over 20 KB,
				// and such a group is skipped with no receipt.
				if (!StringUtils.isEmpty(json))
				{
					
					Map<String, ValidConfigUnit> contentMap = EntityHelper.getConfigKeyValueDetailByJson(json);
					
					if (contentMap == null ) 
					{
						if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.WarnEnable)) {
							TBSdkLog.w(TAG, "[doInBackground]content map is empty!" 
									        + "groupName:" + xcmdEntity.g
									        + ",version:" + xcmdEntity.v
									        + ",uri:" + xcmdEntity.r);
						}
						ConfigReceiptRequest.doReceipt(xcmdEntity, "CDN_FILE_PARSE_FAILED");
						continue;
					}
					
					// ############
					// 使用key去获取配置信息啊
					// ############
					ValidConfig validConfig = ConfigContainer.getInstance().getValidConfigByGroupName(xcmdEntity.g);
					
					if (validConfig == null)
					{
						validConfig = new ValidConfig();
						validConfig.setConfigName(xcmdEntity.g);
					} 
					else 
					{
						// When the incoming id is non-zero and differs from the stored one, the
						// empty branch skips the version check and the config is replaced. For
						// example, stored id 5 at version 10 is overwritten by id 7 at version 3.
						// Otherwise a stored version of 10 skips an incoming "10" but takes "11".
						if (xcmdEntity.i != 0 
								&& xcmdEntity.i != validConfig.getId().longValue())
						{
							;
						} 
						else if (validConfig.getVersion() >= Long.valueOf(xcmdEntity.v)) 
						{
							// A group skipped as not newer gets no receipt.
							continue;
						}
					}
					
					ConfigReceiptRequest.doReceipt(xcmdEntity, null);
					
					validConfig.setKcfgWithTimerMap(contentMap);
					
					validConfig.setLastUpdateTime(System.currentTimeMillis());
					validConfig.setVersion(Long.valueOf(xcmdEntity.v));
					validConfig.setStatus(xcmdEntity.s);
					validConfig.setId(xcmdEntity.i);
					
					// An empty key drops the config from the batch and from tracking.
					String key = EntityHelper.getConfigNameKey(null, validConfig.getConfigName());
					if (!StringUtils.isEmpty(key)) 
					{
						successMap.put(key, validConfig);
						//使用usertrackutil
						UserTrackUtil.commitSuccess("XcmdUpdateConfig", validConfig.getConfigUniqueKey());
						
					}
					
				}
			}	
			if (!successMap.isEmpty()) 
			{
				boolean updateRuntimeResult = ConfigContainer.getInstance().updateRuntimeConfigs(successMap);
				//总是要保存到磁盘上的
				boolean saveDiskResult = ConfigContainer.getInstance().saveConfigs2disk(successMap);
				
				// A failure in either write leaves the saved command version unchanged.
				if (updateRuntimeResult && saveDiskResult)
				{
					XcmdUtils.saveXcmdVersion(this.xcmdVersion);
				}
			}
			
			//移除状态记录
			this.removeRequestRecord();
		}
		return null;
	}
	
	/**
	 * 更新完之后删掉状态记录
	 */
	private void removeRequestRecord(){
		if(xcmdResEntities!=null&&xcmdResEntities.size()>0){
			for (XcmdGroupEntity xcmdEntity : xcmdResEntities) {
				ConfigStatusUtil.dequeue(null, xcmdEntity.g, xcmdEntity.v);
			}
		}
	}
}
