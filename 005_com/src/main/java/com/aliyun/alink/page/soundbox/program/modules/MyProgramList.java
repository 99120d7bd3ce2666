/*
 * Page result for subscribed programs, holding the Program list in datas and a
 * SubscriptionSummary. GetSubscribedProgramListRequest names it as its context.
 */
package com.aliyun.alink.page.soundbox.program.modules;

import com.aliyun.alink.page.soundbox.douglas.program.modules.Program;

import java.util.List;

import unnamed.PageData;

public class MyProgramList extends PageData {
    public List<Program> datas;
    public SubscriptionSummary summary;

    @Override
    public List<Program> getData() {
        return this.datas;
    }

    public SubscriptionSummary getSummary() {
        return this.summary;
    }
}
