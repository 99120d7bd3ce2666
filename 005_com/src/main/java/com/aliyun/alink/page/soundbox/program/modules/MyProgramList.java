package com.aliyun.alink.page.soundbox.program.modules;

import java.util.List;

import unnamed.PageResult;

/**
 * Subscribed programs page, with an extra summary read alongside the item list.
 */
public class MyProgramList extends PageResult {
    public List<Program> datas;
    /**
     * Separate from datas and not counted by getData.
     */
    public SubscriptionSummary summary;

    @Override
    public List<Program> getData() {
        return this.datas;
    }

    public SubscriptionSummary getSummary() {
        return this.summary;
    }
}
