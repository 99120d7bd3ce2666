/*
 * Callbacks for a run-record list view: an empty state, rendering the records, and an all-loaded
 * flag.
 */
package com.aliyun.alink.page.health.run.iviews;

import com.aliyun.alink.page.health.mvp.IView;
import com.aliyun.alink.page.health.run.model.IRunRecordBean;

import java.util.List;

public interface IRunAllTheRecordView extends IView {
    void showEmptyLayout();

    void renderingRunRecordList(List<? extends IRunRecordBean> data);

    void allLoaded(boolean data);
}
