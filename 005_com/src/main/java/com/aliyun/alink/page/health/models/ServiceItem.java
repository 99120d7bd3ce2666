/*
 * Goal item that fastjson maps to and from JSON. Fields marked serialize = false are read but
 * never written back, and key travels under the name goalType.
 */
package com.aliyun.alink.page.health.models;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ServiceItem extends BaseItem implements Serializable {

    private static final long serialVersionUID = -306244298739544667L;

    public String status; // 更新目标，goalInfo以下字段才有值  
    @JSONField(name = "goalType")
    public String key;
    
    @JSONField(serialize = false)
    public String name;
    
    @JSONField(serialize = false)
    public String hint; 
    
    @JSONField(serialize = false)
    public boolean enabled;
    
    public float goal;

    public float lossWeight; //xxx公斤  
    public float targetWeight;//目标xx公斤  
    public float goalDaily;//每天xx公斤  
    public float planDays; // 计划xx天  

    //计划  
    public float totalStep;//总x步  
    public float speed;//速度过快  
    public float taskDays;//任务天数  
    @JSONField(serialize = false)
    public String progressDesc;
    
    @JSONField(serialize = false)
    public int bgRes;

    /**
     * Copies status, goal, the plan numbers and progressDesc from otherItem; key, name, hint,
     * enabled and bgRes keep this item's values. otherItem must not be null.
     */
    public void copyValues(ServiceItem otherItem) {
        this.status = otherItem.status;
        this.goal = otherItem.goal;

        this.lossWeight = otherItem.lossWeight; //xxx公斤  
        this.targetWeight = otherItem.targetWeight;//目标xx公斤  
        this.goalDaily = otherItem.goalDaily;//每天xx公斤  
        this.planDays = otherItem.planDays; // 计划xx天  

        //计划  
        this.totalStep = otherItem.totalStep;//总x步  
        this.speed = otherItem.speed;//速度过快  
        this.taskDays = otherItem.taskDays;//任务天数  
        this.progressDesc = otherItem.progressDesc;
    }
}
