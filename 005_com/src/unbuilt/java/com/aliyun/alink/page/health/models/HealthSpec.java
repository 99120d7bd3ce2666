/*
 * One health index reading mapped by fastjson, where indexCode, indexValue, when, levels and
 * levelDesc fill key, value, dateStr, configList and desc. The unit, bounds, name, grouping fields
 * and level colors and percents are skipped when serializing. List adapters see its checked state
 * through the isConcerned flag, which setChecked, isChecked and toggle all share. getDate parses
 * dateStr on every call and keeps the result in date.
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
    private final String TAG = "HealthSpec";
    public String uuid;
    public String model;
    public String version;
    public String standard;
    public String frontType; // 前台分类
    public String devType; // 设备类型

    @JSONField(name = "indexCode")
    public String key;
    @JSONField(serialize = false)
    public String unit;
    @JSONField(name = "indexValue")
    public float value = -1;
    @JSONField(serialize = false)
    public float maxValue = -1;
    @JSONField(serialize = false)
    public float minValue = -1;
    public boolean hasDevice = false;
    @JSONField(name = "when")
    public String dateStr;
    public double target; // 目标值
    public boolean isConcerned;

    @JSONField(name = "levels")
    public List<LevelConfig> configList; //配置表
    @JSONField(name = "levelDesc")
    public String desc; //级别说明
    @JSONField(serialize = false)
    public String name; //名字

    public String mac;
    public String sn;

    private Date date;

    @JSONField(serialize = false)
    private String groupKey;
    @JSONField(serialize = false)
    private String groupName;
    @JSONField(serialize = false)
    private boolean checked;

    @Override
    public String groupName() {
        return groupName;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    @Override
    public String groupKey() {
        return groupKey;
    }

    @Override
    public boolean isGroup() {
        return false;
    }

    @Override
    public void setChecked(boolean checked) {
        isConcerned = checked;
    }

    @Override
    public boolean isChecked() {
        return isConcerned;
    }

    @Override
    public void toggle() {
        isConcerned = !isConcerned;
    }

    public Date getDate() {
        // Expects year-month-day then 24-hour hours:minutes:seconds, and a new formatter is built
        // on each call.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);// 定义时间格式
        try {
            date = simpleDateFormat.parse(dateStr);
        } catch (ParseException | NullPointerException e) {
            ALog.d(TAG, "HealthSpec:" + name + " date format error");
            return null;
        }
        return date;
    }

    /**
     * One band of the level table from start to end with its level, where color and percent are
     * excluded from serialization.
     */
    public class LevelConfig {
        public float start;
        public float end;
        public float level;
        @JSONField(serialize = false)
        public int color;
        @JSONField(serialize = false)
        public float percent;
    }
}
