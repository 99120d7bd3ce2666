/*
 * Declares callbacks for a screen listing all run records: render records, show the empty layout,
 * and report that all data has loaded.
 */
package com.aliyun.alink.page.health.run.iviews;

import com.aliyun.alink.page.health.mvp.IView;
import com.aliyun.alink.page.health.run.bean.IRunRecordBean;

import java.util.List;

/**
 * Desc: 全部跑步记录的View
 */

public interface IRunAllTheRecordView extends IView {
    /**
     * The wildcard lets callers pass a list of any IRunRecordBean subtype.
     */
    void renderingRunRecordList(List<? extends IRunRecordBean> runRecordBeens);

    /**
     * 显示没有数据页面
     */
    void showEmptyLayout();

    /**
     * 全部数据加载完毕
     */
    void allLoaded(boolean shouldRender);
}
