/*
 * Result list model pairing a subscription summary with a list of Program entries. It is the
 * context class of GetSubscribedProgramListRequest, and getData returns datas as a List of
 * Program.
 */
package com.aliyun.alink.page.soundbox.douglasv2.program.modules;

import com.aliyun.alink.page.soundbox.douglas.program.modules.SubscriptionSummary;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModuleList;

import java.util.List;

public class MyProgramList extends TModuleList {
    public SubscriptionSummary summary;// 自定义数据结构
    public List<Program> datas;

    @Override
    public List<Program> getData() {
        return datas;
    }

    public SubscriptionSummary getSummary() {
        return summary;
    }

}
