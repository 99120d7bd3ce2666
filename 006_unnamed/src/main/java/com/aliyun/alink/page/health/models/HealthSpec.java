/*
 * Models one health indicator, such as a measured value with its unit, range and level bands,
 * parsed from and written back to JSON by fastjson. Each JSON name is set on its field, and fields
 * marked serialize = false are left out of output but can still be read in. The class plugs into
 * list adapters through ICheckable and IGroupable: it is never a group, and its check state lives
 * in isConcerned. getDate turns the stored time string into a Date when asked.
 */
package com.aliyun.alink.page.health.models;

import com.alibaba.fastjson.annotation.JSONField;
import com.aliyun.alink.page.health.adapter.ICheckable;
import com.aliyun.alink.page.health.adapter.IGroupable;
import com.aliyun.alink.utils.ALog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HealthSpec extends BaseItem implements ICheckable, IGroupable {
    // 简称
    @JSONField(name = "indexCode")
    public String key;
    // 指标的名称
    @JSONField(serialize = false)
    public String name;
    // 指标的单位
    @JSONField(serialize = false)
    public String unit;
    // 指标的值
    @JSONField(name = "indexValue")
    public float value;
    // 指标值的最小值
    @JSONField(serialize = false)
    public float minValue;
    // 指标值的最大值
    @JSONField(serialize = false)
    public float maxValue;
    // 指标的分级配置
    @JSONField(name = "levels")
    public List<LevelConfig> configList;
    // 健康描述信息
    @JSONField(name = "levelDesc")
    public String desc;
    public boolean isConcerned;
    // 指标更新时间
    @JSONField(name = "when")
    public String dateStr;
    private Date date;
    // 标准信息
    public String standard;
    // 指标名称所在组
    @JSONField(serialize = false)
    private String groupName;
    @JSONField(serialize = false)
    private String groupKey;
    // 是否有对应的设备
    public boolean hasDevice = false;
    // 是否被勾选, true:勾选, false:未勾选
    @JSONField(serialize = false)
    private boolean checked = false;
    // 目标值
    public double target;
    // 该指标对应的设备型号
    public String devType;
    public String frontType;
    public String version;
    public String sn;
    public String mac;
    public String uuid;
    // 设备型号
    public String model;

    private final String TAG = "HealthSpec";

    /**
     * Uses -1 as the "not set" value for value, minValue and maxValue, so a spec parsed without
     * these keys still holds -1 rather than 0.
     */
    public HealthSpec() {
        value = -1;
        minValue = -1;
        maxValue = -1;
    }

    @Override
    public boolean isGroup() {
        return false;
    }

    @Override
    public String groupName() {
        return groupName;
    }

    public void setGroupKey(String key){
        this.groupKey = key;
    }

    @Override
    public String groupKey() {
        return groupKey;
    }


    /**
     * Writes isConcerned, not the private checked field, so toggle, isChecked and the serialized
     * isConcerned all share one flag.
     */
    @Override
    public void setChecked(boolean checked) {
        this.isConcerned = checked;
    }

    @Override
    public boolean isChecked() {
        return isConcerned;
    }

    @Override
    public void toggle() {
        this.isConcerned = !isConcerned;
    }

    /**
     * Parses dateStr again on each call and caches the result in date. A null dateStr makes parse
     * throw NullPointerException, which is caught, so the method returns null. A string that does
     * not match yyyy-MM-dd HH:mm:ss also returns null.
     */
    public Date getDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            date = sdf.parse(dateStr);

        }catch (ParseException | NullPointerException e){
            ALog.d(TAG, "HealthSpec:" + name + " date format error");
            return null;
        }

        return date;
    }


    /**
     * One level band of the indicator, running from start to end. color and percent are left out
     * of serialized output.
     */
    public class LevelConfig {
        // 颜色
        @JSONField(serialize = false)
        public int color;
        public float level;
        public float start;
        public float end;
        @JSONField(serialize = false)
        public float percent;
    }

}
