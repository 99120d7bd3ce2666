/*
 * Event that carries one Person, held in a public field set by its constructor.
 */
package com.aliyun.alink.page.health.events;

import com.aliyun.alink.page.health.models.Person;

import unnamed.BaseEvent;

public class UserInfoChangedEvent extends BaseEvent {
    public Person person;

    public UserInfoChangedEvent(Person person) {
        this.person = person;
    }
}
