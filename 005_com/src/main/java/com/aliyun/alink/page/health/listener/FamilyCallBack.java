/*
 * Reports a family-member load as either a failure message or a Person list.
 */
package com.aliyun.alink.page.health.listener;

import com.aliyun.alink.page.health.models.Person;

import java.util.ArrayList;

/**
 * 加载家庭成员callback
 */
public interface FamilyCallBack {
    public void onFail(String message);

    public void onSuccess(ArrayList<Person> personList);
}
