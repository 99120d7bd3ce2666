package com.aliyun.alink.page.health.run.bean;

import com.aliyun.alink.page.health.adapter.IGroupable;

/**
 * 跑步记录接口定义
 */
public interface IRunRecordBean extends IGroupable{

    /**
     * 获取跑步日期, 用于显示, 只到分钟
     */
    String getDate();

    /**
     * The distance text used for display, with its unit included.
     */
    String getDistance();

    /**
     * 获取跑步时长, 格式为 HH:mm:ss
     */
    String getTime();

    /**
     * 获取消耗热量
     */
    String getHeat();

    /**
     * 是否户外跑步
     */
    boolean isOutdoor();
}
