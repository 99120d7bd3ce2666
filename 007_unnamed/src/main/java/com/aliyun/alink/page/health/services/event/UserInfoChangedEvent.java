/*
 * An event that carries the changed Person in a public, mutable field that only the constructor
 * sets.
 */
package com.aliyun.alink.page.health.services.event;

import com.aliyun.alink.page.health.models.Person;

import unnamed.BaseEvent;

// 用户信息发生改变
public class UserInfoChangedEvent extends BaseEvent {

    public Person person;

    public UserInfoChangedEvent(Person person) {
        super();
        this.person = person;
    }
}
