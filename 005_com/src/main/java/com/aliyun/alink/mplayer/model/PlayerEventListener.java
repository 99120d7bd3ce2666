package com.aliyun.alink.mplayer.model;

/**
 * 用户只需要知道播放器的状态改变就可以了
 * 具体的，用户只需要知道是否处于准备状态，是否处于缓冲状态，是否处于播放状态，是否播放结束。
 */
public interface PlayerEventListener {

  /**
   * 播放错误.
   */
  void onPlayerError(int errorCode);// 错误类型

  /**
   * 当前播放器初始化失败的时候出现的错误.
   */
  void onPlayerInitOutOfMemoryError();

  /**
   * 播放器进入准备状态.
   */
  void onPlayerPrepared();

  /**
   * 播放器进入缓冲状态.
   */
  void onPlayerBuffering();

  /**
   * 播放器进入播放状态.
   */
  void onPlayerReady();

  /**
   * 当前音视频播放完成.
   */
  void onPlayerCompleted();

  /**
   * 当前视频尺寸发生变化. 变化会丢给上层,以便上层调整窗口尺寸.
   */
  void onPlayerVideoSizeChanged(int width, int height);

  /**
   * seek结束.
   */
  void onPlayerSeekCompleted();
}
