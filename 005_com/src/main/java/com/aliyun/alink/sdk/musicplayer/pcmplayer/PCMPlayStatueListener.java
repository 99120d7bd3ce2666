package com.aliyun.alink.sdk.musicplayer.pcmplayer;

public interface PCMPlayStatueListener {

    /**
     * 准备状态
     *
     * @param prepareFinish 是否准备完成
     */
    void onPrepare(boolean prepareFinish);

    /**
     * 开始播放
     */
     void onStartPlay();

    /**
     * 暂停播放
     */
     void onPause();

    /**
     * 继续播放
     */
     void onResumePlay();

    /**
     * 播放完成
     */
   void onPlayComplete();


   /**
    * 停止播放
    */
    void onStopPlay();


	/**
	 * 释放播放器
	 */
	void onRelease();

}
