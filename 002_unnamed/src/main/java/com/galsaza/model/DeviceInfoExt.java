/*
 * Holds one device's extended playback and status values as a serializable object: UUID, slave
 * list, track metadata, volume, track and album-art URIs, mute flag, channel, track source,
 * battery, update flag and timing. String fields start as empty strings rather than null, and the
 * comparing string setters depend on this because they call equals on the current value. Several
 * setters assign only when the new value differs, which ends in the same state as a plain
 * assignment. The volume setter is synchronized but its getter is not.
 */
package com.galsaza.model;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

public class DeviceInfoExt implements Serializable {
    
	
    private static final long serialVersionUID = 1L;
    
    // 设备的UUID
    private String deviceUUID = "";
    
    // 设备的从属列表
    private String dlnaSlaveList = "";
    
    // 设备当前播放在歌曲的info数据
    private String dlnaTrackMetaData = "";
    
    // 设备当前播放在歌曲的确切的声音值
    private int dlnaCurrentVolume = 1;
    
    // 设备当前的播放歌曲的URL值
    private String dlnaTrackURI = "";
    
    //  是否禁音
    private String dlnaDesireMute = "0";
    
    // 播放歌曲的专辑封面图片
    private String dlnaAlbumArtURI = "";
    
    // 设备当前的radioId
    private int dlnaChannel = 0;
    
    // 播放的音乐（radio，music，BT，单从属）来源
    private String dlnaTrackSource = "";
    
    private int verUpdateFlag=0;
    
    private int batteryFlag=0;
    
    /**
     * setBatteryPercent caps this at 100. Values below 100, including negative ones, are stored
     * unchanged.
     */
    private int batteryPercent=0;
	
	private long dlnaTotalTime;
	
	private long dlnaTickTime;
    
    public DeviceInfoExt() {
        this.atomicPlayMedium = new AtomicInteger();
    }
    
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    
    public String getDeviceUUID() {
        return deviceUUID;
    }
    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }
    public String getDlnaSlaveList() {
        return dlnaSlaveList;
    }
    
    public String getDlnaTrackMetaData() {
        return dlnaTrackMetaData;
    }
    
    public long getDlnaTotalTime() {
		return dlnaTotalTime;
	}
    
    public long getDlnaTickTime(){
		return dlnaTickTime;
    }
	
	public void setDlnaTotalTime(long _dlnaTotalTime) {
		if (this.dlnaTotalTime != _dlnaTotalTime){
			this.dlnaTotalTime = _dlnaTotalTime;
		}
	}
	
	public synchronized void setDlnaTickTime(long _dlnaTickTime) {
		return ;
	}
	
	
	
	public int getDlnaCurrentVolume() {
		return dlnaCurrentVolume;
	}
	
    
    public void setDlnaTrackURI(String dlnaTrackURI) {
    	// The argument should be non-null. equals is called on the stored value, so once a null is
    	// stored, any further call throws NullPointerException.
    	if (!this.dlnaTrackURI.equals(dlnaTrackURI)){
    		this.dlnaTrackURI = dlnaTrackURI;
    	}
    }
    
    public String getDlnaTrackURI() {
        return dlnaTrackURI;
    }
    
    /**
     * Takes this object's lock. getDlnaCurrentVolume reads the field without the lock.
     */
    public synchronized void setDlnaCurrentVolumeByLocal(int newVolume) {
    	
    	if (this.dlnaCurrentVolume != newVolume){
    		this.dlnaCurrentVolume = newVolume;
    	}
    }
    
    public void setDlnaDesireMute(String _dlnaDesireMute) {
    	if (!this.dlnaDesireMute.equals(_dlnaDesireMute)){
    		this.dlnaDesireMute = _dlnaDesireMute;
    	}
    }
    
    public String getDlnaDesireMute() {
        return dlnaDesireMute;
    }
    
	public int getBatteryPercent() {
		return batteryPercent;
	}

	public int getBatteryFlag() {
		return batteryFlag;
	}

	/**
	 * The flag is updated only when percent is non-zero, and percent is capped at 100. Example:
	 * (1, 150) stores flag 1 and percent 100. A following (0, 0) sets percent to 0 but leaves the
	 * flag at 1.
	 */
	public void setBatteryPercent(int flag,int percent) {
		if(percent!=0){
			batteryFlag=flag;
			if(batteryFlag == 1){
			}


			if(percent >= 100){
				batteryPercent =  100;
			}
			else{
				batteryPercent =  percent;
			}
		}
		else if(percent==0){
			batteryPercent =  percent; 
		}
		
		if((batteryPercent==0) && (batteryFlag == 0)){
			
			
		}
	}

	public void setVerUpdateFlag(int verUpdateFlag) {
		this.verUpdateFlag=verUpdateFlag;
	}

	public int getVerUpdateFlag() {
		return verUpdateFlag;
	}

	/**
	 * The channel id is stored as given, with no range check.
	 */
	public void setDlnaChannel(int channelId) {
    	if (this.dlnaChannel != channelId){
    		this.dlnaChannel = channelId;
    	}
    }
	
	public void setDlnaDesireMute(int dlnaDesireMute) {
		
	}
    
    public int getDlnaChannel() {
        return dlnaChannel;
    }
    
    public void setDlnaTrackSource(String dlnaTrackSource) {
        
    }
    
    public String getDlnaTrackSource() {
        return dlnaTrackSource;
    }
    
    public void setDlnaAlbumArtURI(String dlnaAlbumArtURI) {
    	if (!this.dlnaAlbumArtURI.equals(dlnaAlbumArtURI)){
    		this.dlnaAlbumArtURI = dlnaAlbumArtURI;
    	}
    }
    
    public String getDlnaAlbumArtURI() {
        return dlnaAlbumArtURI;
    }
    
    // 设备当前操作的音源并不完全为设备的播放渠道
    // 需要其他的设置
    private AtomicInteger atomicPlayMedium;

}
