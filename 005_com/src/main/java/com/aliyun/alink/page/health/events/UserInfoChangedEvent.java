/*
 * Event that carries a changed Person, held in the public person field for subscribers.
 */
package com.aliyun.alink.page.health.events;

import com.aliyun.alink.page.health.models.Person;

import unnamed.BaseEvent;

/**
 * 用户信息
 */
public class UserInfoChangedEvent extends BaseEvent {
    public Person person;

    public UserInfoChangedEvent(Person person) {
        this.person = person;
    }
}
