/*
 * Serializable weight entry paired with its when text.
 */
package com.aliyun.alink.page.health.models;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 体重历史项 (body weight),  最新的体重 是 weightGoalItem 中的体重
 */
public class WeightItem implements Serializable {

    private static final long serialVersionUID = -8871276983033456291L;

    /**
     * fastjson maps the JSON key indexValue to weight in both directions.
     */
    @JSONField(name = "indexValue")
    public float weight;
    public String when;
}
