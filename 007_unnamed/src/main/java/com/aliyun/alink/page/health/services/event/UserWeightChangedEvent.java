/*
 * An event holding the weight before and after a change; building it also writes the new weight
 * into the current person and sets FamilyGroup.forceRefresh, so it has side effects.
 */
package com.aliyun.alink.page.health.services.event;

import com.aliyun.alink.page.health.models.FamilyGroup;

import unnamed.BaseEvent;

// 用户体重信息发生改变
public class UserWeightChangedEvent extends BaseEvent {

    public float originalWeight, newWeight;

    public UserWeightChangedEvent(float orginWeight, float newWeight) {
        super();
        this.originalWeight = orginWeight;
        this.newWeight = newWeight;
        FamilyGroup.getPerson(FamilyGroup.currentID).setWeight(this.newWeight);
        FamilyGroup.forceRefresh = true;


    }
}
