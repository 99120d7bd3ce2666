/*
 * One colored level of a health panel: a color, a health standard description and a numeric level,
 * shown as JSON by toString.
 */
package com.aliyun.alink.page.health.main.configures;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class HPanelColor implements Serializable{

    private static final long serialVersionUID = 2128378088723398265L;
    /**
     * 颜色
     */
    public String color;
    /**
     * 健康标准描述
     */
    public String desc;
    public float level;
    
    @Override
    public String toString(){
        return JSON.toJSONString(this);
    }
}
