/*
 * Page of a user's programs together with a subscription summary; unlike the other lists, it does
 * not override getDataSize.
 */
package com.aliyun.alink.page.soundbox.douglas.program.modules;

import java.util.List;

import unnamed.PageData;

public class MyProgramList extends PageData {
    public List<Program> datas;
    public SubscriptionSummary summary;

    @Override
    public List<Program> getData() {
        return datas;
    }

    public SubscriptionSummary getSummary() {
        return summary;
    }
}
