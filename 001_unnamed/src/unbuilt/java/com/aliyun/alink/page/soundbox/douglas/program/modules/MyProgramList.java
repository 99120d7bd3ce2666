/*
 * Holds a list of programs and a subscription summary as public fields, each also returned by a
 * plain getter.
 */
package com.aliyun.alink.page.soundbox.douglas.program.modules;

import java.util.List;

import unnamed.DataList;

public class MyProgramList extends DataList {
    public List<Program> datas;
    public SubscriptionSummary summary;

    public List<Program> getData() {
        return this.datas;
    }

    public SubscriptionSummary getSummary() {
        return this.summary;
    }
}
